package com.samsung.android.watch.watchface.text;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Builds the node list of one text line: text runs, spacers and bitmaps, with the paint nodes
 * (typeface, colour, shadow, letter spacing) that apply to what follows them. A push adds a paint
 * node; its pop adds a copy of the enclosing one of that kind, so the text after the pop is drawn
 * as it was before the push. TextNodeArray(builder) takes the list itself.
 */
public final class TextBuilder {
    public final ArrayList nodes;
    private final Stack<TypefaceNode> typefaces = new Stack<>();
    private final Stack<ColorNode> colors = new Stack<>();
    private final Stack<ShadowNode> shadows = new Stack<>();
    private final Stack<LetterSpacingNode> spacings = new Stack<>();
    /** The kinds of the open spans, the last pushed on top: what closeSpan ends. */
    private final Stack<Stack<?>> openSpans = new Stack<>();

    public TextBuilder(int capacity) {
        this.nodes = new ArrayList(capacity);
    }

    public TextBuilder() {
        this(12);
    }

    /** Adds a run of text. */
    public void append(String text) {
        this.nodes.add(new RawTextNode(text));
    }

    /** Adds a run of text (the name most callers use). */
    public void appendText(String text) {
        append(text);
    }

    /** Ends the span opened last, whatever its kind. */
    public void closeSpan() {
        if (this.openSpans.empty()) {
            return;
        }
        Stack<?> kind = this.openSpans.peek();
        if (kind == this.typefaces) {
            popTypeface();
        } else if (kind == this.colors) {
            popColor();
        } else if (kind == this.shadows) {
            popShadow();
        } else {
            popLetterSpacing();
        }
    }

    /** Forgets the latest open span of that kind (compared by identity: empty stacks are equal). */
    private void dropSpan(Stack<?> kind) {
        for (int i = this.openSpans.size() - 1; i >= 0; i--) {
            if (this.openSpans.get(i) == kind) {
                this.openSpans.remove(i);
                return;
            }
        }
    }

    /** Ends the line: every span still open is closed. */
    public void closeNode() {
        while (!this.openSpans.empty()) {
            closeSpan();
        }
    }

    /** Adds any node as it is. */
    public void addNode(TextNode node) {
        this.nodes.add(node);
    }

    /** Starts with the nodes of a base line, e.g. its typeface and colour. */
    public void setBaseStyle(TextNodeArray base) {
        if (base != null) {
            this.nodes.addAll(base.nodes);
        }
    }

    public void pushTypeface(TypefaceNode typeface) {
        this.typefaces.push(typeface);
        this.openSpans.push(this.typefaces);
        this.nodes.add(typeface);
    }

    public void popTypeface() {
        if (this.typefaces.empty()) {
            return;
        }
        this.typefaces.pop();
        dropSpan(this.typefaces);
        if (!this.typefaces.empty()) {
            this.nodes.add(new TypefaceNodeCopy(this.typefaces.peek()));
        }
    }

    public void pushColor(int color) {
        ColorNode node = new ColorNode();
        node.color = color;
        pushColorNode(node);
    }

    /** The colour is read from the source each time the line is drawn. */
    public void pushColor(ColorSource source) {
        ColorNode node = new ColorNode();
        node.colorSource = source;
        pushColorNode(node);
    }

    private void pushColorNode(ColorNode node) {
        this.colors.push(node);
        this.openSpans.push(this.colors);
        this.nodes.add(node);
    }

    public void popColor() {
        if (this.colors.empty()) {
            return;
        }
        this.colors.pop();
        dropSpan(this.colors);
        if (!this.colors.empty()) {
            this.nodes.add(new ColorNodeCopy(this.colors.peek()));
        }
    }

    /** A soft shadow of the given colour below the text. */
    public void pushShadow(int color) {
        ShadowNode node = new ShadowNode(SHADOW_RADIUS, SHADOW_DY, color);
        this.shadows.push(node);
        this.openSpans.push(this.shadows);
        this.nodes.add(node);
    }

    /** Ends the shadow: the enclosing one again, or none. */
    public void popShadow() {
        if (this.shadows.empty()) {
            return;
        }
        this.shadows.pop();
        dropSpan(this.shadows);
        this.nodes.add(this.shadows.empty() ? new ShadowNodeCopy() : new ShadowNodeCopy(this.shadows.peek()));
    }

    public void pushLetterSpacing(float spacing) {
        LetterSpacingNode node = new LetterSpacingNode(spacing);
        this.spacings.push(node);
        this.openSpans.push(this.spacings);
        this.nodes.add(node);
    }

    public void popLetterSpacing() {
        if (this.spacings.empty()) {
            return;
        }
        this.spacings.pop();
        dropSpan(this.spacings);
        this.nodes.add(this.spacings.empty() ? new LetterSpacingNode(0.0f) : new LetterSpacingNodeCopy(this.spacings.peek()));
    }

    /** An empty gap of the given width. */
    public void addSpace(int width) {
        this.nodes.add(new SpacerNode(width, 0));
    }

    private static final float SHADOW_RADIUS = 2.0f;
    private static final float SHADOW_DY = 1.0f;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Object node : this.nodes) {
            if (node instanceof RawTextNode) {
                sb.append(((RawTextNode) node).text);
            }
        }
        return sb.toString();
    }
}
