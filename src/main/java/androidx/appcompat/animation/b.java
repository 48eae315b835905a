package androidx.appcompat.animation;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import java.util.function.Consumer;

/**
 * Per-element action the app's code passes to forEach under this name; kind selects the action.
 * Kind 5: takes a widget out of its parent.
 */
public final class b implements Consumer<Object> {
    private final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object element) {
        switch (this.kind) {
            case 5:
                ((FaceWidget) element).unparent();
                break;
            default:
                break;
        }
    }
}
