package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.event.EventSource;
import com.samsung.android.watch.watchface.event.TapType;
import com.samsung.android.watch.watchface.util.BaseStateHolder;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * This class is the base class for all visible widgets. Moreover, as this class is a composite object,
 * you can create a tree of widget and has a parent-children relationship on the widget hierarchy.
 * Also, as this provides a geometry information of this widget (i.e. size, position, pivot and orientation), a widget
 * already has a spatial information on pixel dimension.
 */
public class FaceWidget
{
	/** Log tag for this class */
	private static final String TAG = "FaceWidget";

	private final PointF position = new PointF(); ///< the position of this widget
	private Size size = new Size(0, 0); ///< the size(width and height) of this widget
	private final Geometry geometry = new Geometry(); ///< the rectangular geometry (i.e. size and position) of this widget
	private final Point pivot = new Point(); ///< the pivot point of this widget for rotation and scaling
	private float scale = 1.0f; ///< the scale of this widget in the parent widget
	private float worldScale = 1.0f; ///< the scale of this widget in a top of all widget hierarchy
	private float orientation = 0.0f; ///< the orientation of this widget

	private boolean invalidateMatrix = false; ///< if this flag is set, the matrix will be re-calculated.
	private final Matrix matrix = new Matrix(); ///< the transform matrix without informing parent widget
	private final Matrix worldMatrix = new Matrix(); ///< the world transform matrix composite with parent widget altogether

	private int color = -1; ///< the color of this widget
	protected ColorFilter colorFilter = null;
	private boolean invalidateAlpha = false; ///< if this flag is set, the alpha will be re-calculated.
	protected int alphaMultipliedColor = -1; ///< the color composite with alpha value
	protected float widgetAlpha = 1.0f; ///< the widget's alpha value
	private float worldAlpha = 1.0f; ///< the alpha value worked with parent widget altogether

	private boolean visible = true; ///< a flag to specify whether this widget is visible or not.

	private boolean invalidate = false; ///< if this flag is set, this widget needs to be repainted
	private final ArrayList<FaceWidget> children = new ArrayList<>(); ///< Children of this widget tree
	private boolean childrenHasNull = false; ///< set when the children list holds removed (null) entries
	private final ArrayList<EventSource> tapListeners = new ArrayList<>(); ///< a list of tap listeners
	private boolean tapListenersHasNull = false; ///< set when the tap listener list holds removed (null) entries
	private boolean isResourceReady = true; ///< if true, all resources have been loaded for this widget. default is true
	private final ArrayList<FaceWidget> childrenLoading = new ArrayList<>(); ///< if the list is not empty, those children are in a loading job
	private final ArrayList<ResourceReadyListener> resourceReadyListeners = new ArrayList<>(); ///< Resource ready event listeners
	private boolean resourceReadyIterating = false; ///< if true, the resource ready listener is iterating now
	private boolean worldScaleChangeListenerIterating = false; ///< if true, the world scale change listener is iterating now
	private final List<WorldScaleChangeListener> worldScaleChangeListeners = new ArrayList<>(); ///< the list of scale change listener of this widget

	/**
	 * A nested parent widget where this widget is referred as its child. If this field is null, this widget
	 * has no parent, which means this is a root of widget hierarchy.
	 */
	private FaceWidget parent;

	/** The identification number of this widget */
	private final int id;

	/** The original name of this widget type */
	private final String widgetType;

	/** The name of this widget given by {@link #setName(String)} */
	private String widgetName;

	/** A flag of debug mode as a boolean type */
	private boolean debug;

	/** A bounding rectangle drawing Paint for debug mode */
	private Paint debugRectPaint;

	/** A text drawing Paint for debug mode */
	private Paint debugTextPaint;

	/** A next available widget id (it will be increased whenever widget construction) */
	private static int nextId = 0;

	/** This method creates an instance of FaceWidget with FaceWidget type name */
	public FaceWidget()
	{
		this("FaceWidget");
	}

	/**
	 * This method creates an instance of FaceWidget with a given widget type name.
	 *
	 * @param widgetType The type name of this widget
	 */
	public FaceWidget(String widgetType)
	{
		// Ids come from a static counter bumped on each construction. UpdateHelper keys its
		// pending maps by this id.
		id = nextId++;

		this.widgetType = widgetType;
		setDebug(false);
	}

	/**
	 * This method sets a name of this widget.
	 *
	 * @param name The name to wish to give
	 */
	public void setName(String name) {
		this.widgetName = name;
	}

	/**
	 * This method gets a given widget's id
	 *
	 * @param widget The widget to be asked for its id
	 * @return The id of given widget
	 */
	public static int widgetId(FaceWidget widget) {
		return widget.id;
	}

	/**
	 * This method adds a given widget on a children list of this widget.
	 *
	 * @param widget The widget to want to add
	 */
	public void add(@NonNull FaceWidget widget)
	{
		if (widget.parent != this)
		{
			// The widget can be taken from another parent only by that parent's remove(). If
			// remove() did not detach it, parent is still set and the add is skipped.
			if (widget.parent != null)
				widget.parent.remove(widget);

			if (widget.parent == null)
			{
				children.add(widget);
				widget.setParent(this);
			}

			invalidate();
		}
	}

	/**
	 * This method adds a resource-ready-listener of this widget. For a widget, as all resources
	 * used by this widget have been ready, the listener will be called through
	 * {@link ResourceReadyListener#onResourceReady(FaceWidget)}
	 * that will be invoked by {@link FaceWidget#notifyResourceReady()}.
	 *
	 * @param listener An instance of a class implemented {@link ResourceReadyListener}
	 */
	public void addResourceReadyListener(ResourceReadyListener listener) {
		// Duplicates are ignored, so each listener is called once per notification.
		if (resourceReadyListeners.indexOf(listener) < 0) {
			resourceReadyListeners.add(listener);
		}
	}

	/**
	 * This method adds a tap receiver for notifying a viewer touch action to the registered receiver.
	 *
	 * @param tapReceiver The tap receiver to want to add
	 */
	public final void addTapListener(@NonNull EventSource tapReceiver) {
		// Duplicates are ignored. A receiver removed but not yet compacted leaves a null slot, so
		// adding it again appends a new entry.
		if (!tapListeners.contains(tapReceiver)) {
			tapListeners.add(tapReceiver);
		}
	}

	/**
	 * This method adds a world scale change listener. This listener will receive an event when world scale has been changed.
	 * So that, anyone wants to catch current world scale value of this widget, will be registered through this item.
	 *
	 * @param listener An instance of a class implemented {@link WorldScaleChangeListener}
	 */
	public void addWorldScaleChangeListener(WorldScaleChangeListener listener) {
		if (worldScaleChangeListeners.indexOf(listener) < 0) {
			worldScaleChangeListeners.add(listener);
		}
	}

	/**
	 * This method marks this widget and its ancestors as needing a repaint
	 */
	public void invalidate() {
		// Propagation stops at the first ancestor already marked, so repeated calls cost nothing
		// until draw clears the flags.
		if (invalidate == false) {
			invalidate = true;
			if (parent != null) {
				parent.invalidate();
			}
		}
	}

	/**
	 * This method provides the current loading status of this instance.
	 *
	 * @return If resources are used by this widget have been ready, return true
	 */
	public boolean isResourceReady() {
		return isResourceReady;
	}

	/**
	 * This method provides the loading status including children loading status. More specifically,
	 * if any of acquired resources are still in-loading on memory, this will return a false of result.
	 *
	 * @return If resources are used by this widget and descendent widgets have been ready, return true
	 */
	public boolean isResourceReadyIncludingChildren() {
		// childrenLoading holds only direct children, but each child reports its own subtree
		// state, so this covers all descendants.
		return isResourceReady && (childrenLoading.isEmpty());
	}

	/** This method will be called when scale value of a widget has been changed */
	public void onWorldScaleChanged() {
	}

	/**
	 * This method sets the resource loading status of this instance manually and notify this status to the parent widget if necessary.
	 *
	 * @param resourceReady A status of all resources into a widget has been ready or not
	 */
	public void setResourceReadyState(boolean resourceReady) {
		if (isResourceReady != resourceReady) {
			isResourceReady = resourceReady;

			// The parent is informed before this widget's own listeners run.
			reportLoadingStateToParent();

			if (isResourceReady) {
				notifyResourceReady();
			}
		}
	}

	/**
	 * This method removes the null entries left in the children list by removals of children.
	 */
	public final void purgeNullChildren() {
		if (childrenHasNull) {
			childrenHasNull = false;

			while (children.remove(null));
		}
	}

	/**
	 * This method removes a resource-ready-listener of this widget.
	 *
	 * @param listener The existing resource-ready-listener already added
	 */
	public void deleteResourceReadyListener(ResourceReadyListener listener)
	{
		int index = resourceReadyListeners.indexOf(listener);

		if (index >= 0)
		{
			if (resourceReadyIterating)
				resourceReadyListeners.set(index, null);
			else
				resourceReadyListeners.remove(listener);
		}
	}

	/**
	 * This method removes a world scale change listener.
	 *
	 * @param listener An instance of a class implemented {@link WorldScaleChangeListener}
	 */
	public void deleteWorldScaleChangeListener(WorldScaleChangeListener listener) {
		int index = worldScaleChangeListeners.indexOf(listener);

		if (index >= 0) {
			if (worldScaleChangeListenerIterating) {
				worldScaleChangeListeners.set(index, null);
			}
			else {
				worldScaleChangeListeners.remove(listener);
			}
		}
	}

	/**
	 * This method is an interface to receive resource-ready event for a widget.
	 */
	public interface ResourceReadyListener
	{
		/**
		 * This method will be called for when all resources of a widget has been ready.
		 *
		 * @param widget The widget reported a ready state
		 */
		void onResourceReady(FaceWidget widget);
	}

	/**
	 * This method is an interface to receive world scale change event for a widget.
	 */
	public interface WorldScaleChangeListener {

		/**
		 * This method is a callee of world scale change callback.
		 *
		 * @param scale A current world scale value of this widget
		 */
		void onWorldScaleChanged(float scale);
	}

	/**
	 * This class keeps a geometry information of a widget referred as a rectangle shape:
	 * in-position(x, y), width and height.
	 */
	public static class Geometry {
		public float x, y; ///< a position (x, y) of a widget : a left-top point
		public int width, height; ///< a rectangle size (width, height) of a widget

		/** This method creates an empty Geometry */
		public Geometry() {
			this(0, 0, 0, 0);
		}

		/**
		 * This method creates a Geometry with a integer rectangle
		 *
		 * @param rect An rectangle to compose this geometry
		 */
		public Geometry(Rect rect) {
			this(rect.left, rect.top, rect.width(), rect.height());
		}

		/**
		 * This method creates a Geometry with a float rectangle
		 *
		 * @param rect An rectangle to compose this geometry
		 */
		public Geometry(RectF rect) {
			// The width and height are truncated, so 10.9 becomes 10.
			this(rect.left, rect.top, (int)rect.width(), (int)rect.height());
		}

		/**
		 * This method creates a Geometry by a copy of a source geometry
		 *
		 * @param geometry A source geometry to be copied
		 */
		public Geometry(Geometry geometry) {
			this(geometry.x, geometry.y, geometry.width, geometry.height);
		}

		/**
		 * This method creates a Geometry from given a set of position and size
		 *
		 * @param x A x position of a rectangle
		 * @param y A y position of a rectangle
		 * @param width A width size of a rectangle
		 * @param height A height size of a rectangle
		 */
		public Geometry(float x, float y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		/**
		 * This method move a position of this rectangle to a new position
		 *
		 * @param newX A new x position of this rectangle
		 * @param newY A new y position of this rectangle
		 */
		public void offsetTo(float newX, float newY) {
			x = newX;
			y = newY;
		}
	};

	/**
	 * This method returns an id of this widget for instance management
	 *
	 * @return An id of this widget
	 */

	public int getId()
	{
		return id;
	}

	/**
	 * This method returns a widget name given by {@link #setName(String)}.
	 *
	 * @return The name given to this widget
	 */
	public String getName() {
		return widgetName;
	}

	/**
	 * This method returns a geometry information of this widget
	 *
	 * @return The geometry of this widget
	 */

	public Geometry getGeometry() {
		// This returns a copy, so edits to it do not affect the widget.
		return new Geometry(geometry);
	}

	/**
	 * This method provides a scale information of this widget with relative manner
	 * of the parent widget concept.
	 *
	 * @return The scale of this widget
	 */

	public float getScale() {
		return scale;
	}

	/**
	 * This method provides a scale information of this widget with a top of the parent widget.
	 * For this reason, for your information, this's returning not only current scale information of this
	 * widget in relative manner with its parent, but also a scale information of that parent widget
	 * that is a parent's parent level.
	 *
	 * @return The scale of this widget in top of the parent widget
	 */

	public float getWorldScale() {
		return worldScale;
	}

	/**
	 * This method provides an alpha value of this widget combined with the alpha values of its parents.
	 *
	 * @return The world alpha of this widget
	 */
	public float getWorldAlpha() {
		return worldAlpha;
	}

	/**
	 * This method provides a current orientation degree value of this widget by degree unit.
	 *
	 * @return The orientation of this widget
	 */
	public float getOrientation() {
		return orientation;
	}

	/**
	 * This method provides a position value for in-position of this rectangle widget.
	 *
	 * @return The position of this widget
	 */
	@NonNull
	public final PointF getPosition() {
		// This returns the live object, so changing it directly bypasses geometry and the matrix
		// update.
		return position;
	}

	/**
	 * This method provides a size value for width and height of this rectangle widget.
	 *
	 * @return The size of this widget
	 */

	@NonNull
	public final Size getSize() {
		return size;
	}

	/**
	 * This method converts a Geometry object which containing a x, y, width and height to an old style
	 * android Rect object.
	 *
	 * @return The Rect that compose this widget's geometry information
	 */
	@Deprecated
	public Rect getGeometryRect() {
		int left = (int)geometry.x;
		// The float position is truncated. x = 10.7 gives left = 10 and right = 10 + width.
		int top = (int)geometry.y;
		return new Rect(left, top, left + geometry.width, top + geometry.height);
	}

	/**
	 * This method returns a visible flag if this widget on your screen or not.
	 * If a widget is set to invisible, it will not only be untouchable,
	 * but will never show on screen.
	 *
	 * @return true if visible, otherwise false
	 */
	public final boolean getVisible() {
		return visible;
	}

	/**
	 * This method provides an alpha value at this instance widget.
	 *
	 * @return An alpha value of this widget
	 */
	public float getAlpha() {
		return widgetAlpha;
	}

	/**
	 * This method provides a color value at this instance widget in integer format
	 *
	 * @return A color value in integer format
	 */
	public int getColor() {
		return color;
	}

	/**
	 * This method provides a color value multiplied with a relative alpha in a widget tree.
	 * The alpha will be a product of all elements' alpha values including this widget.
	 *
	 * @return The color of this widget multiplied with its world alpha
	 */
	public int getAlphaColor() {
		return alphaMultipliedColor;
	}

	/**
	 * This method provides a list of children of this widget
	 *
	 * @return The list of children of this widget
	 */
	public List<FaceWidget> getChildren() {
		// This returns the live list, which may hold null slots until purgeNullChildren runs.
		return children;
	}

	/**
	 * This method provides a parent where this belongs to.
	 *
	 * @return The parent widget of this widget
	 */
	public FaceWidget getParent() {
		return parent;
	}

	/**
	 * This method provides a pivot point as a position for calculating an orientation of this widget
	 *
	 * @return The pivot point of this widget
	 */
	public Point getPivot() {
		return pivot;
	}

	/**
	 * This method sets an orientation by a degree to this widget
	 *
	 * @param orientation The degree to set
	 */
	public void setOrientation(float orientation) {
		if (Float.compare(this.orientation, orientation) != 0) {
			this.orientation = orientation;
			requestMatrixUpdate();
		}
	}

	/**
	 * This method sets a pivot point for this widget
	 *
	 * @param pivotX A x-dimension position of a pivot
	 * @param pivotY A y-dimension position of a pivot
	 */
	public void setPivot(int pivotX, int pivotY) {
		if (pivot.x != pivotX || pivot.y != pivotY) {
			pivot.set(pivotX, pivotY);
			requestMatrixUpdate();
		}
	}

	/**
	 * This method provides a sibling relationship on the same level between other widget lists.
	 *
	 * @return An order on the same hierarchy
	 */
	public int getSiblingOrder() {
		if (parent != null) {
			// Null slots are purged first, so the index counts live siblings only.
			parent.purgeNullChildren();
			return parent.children.indexOf(this);
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}

		return -1;
	}

	/**
	 * This method provides a world matrix of this widget from a top parent widget level.
	 *
	 * @return The world matrix of this widget
	 */

	public Matrix getWorldMatrix() {
		return worldMatrix;
	}

	/**
	 * This method removes a given widget immediately from the children list of this widget.
	 *
	 * @param widget The widget to be removed
	 */
	public void remove(@NonNull FaceWidget widget) {
		if (widget != this && !children.isEmpty()) {
			int index = children.indexOf(widget);

			if (index >= 0) {
				/* delay to remove object and remove later */
				children.set(index, null);
				childrenHasNull = true;

				widget.setParent(null);

				invalidate();
			}
		}
	}

	/**
	 * This method removes a given widget immediately from the list of tap receiver.
	 *
	 * @param tapReceiver The tap receiver to disconnect
	 */
	public final void removeTapListener(@NonNull EventSource tapReceiver) {
		int index = tapListeners.indexOf(tapReceiver);

		if (index >= 0) {
			/* delay to remove object and remove later */
			tapListeners.set(index, null);
			tapListenersHasNull = true;
		}
	}

	/**
	 * This method removes this widget from its current parent
	 */
	public void unparent() {
		if (parent != null) {
			parent.remove(this);
		}
	}

	/**
	 * This method reports the loading state of this widget and its children to its parent node.
	 */
	public void reportLoadingStateToParent() {
		if (parent != null) {
			if (isResourceReadyIncludingChildren()) {
				parent.childLoadingDone(this);
			}
			else {
				parent.childLoadingStart(this);
			}
		}
	}

	/**
	 * This method marks as alpha changed for this widget and its children widgets
	 */
	public final void propagateAlphaInvalidation()
	{
		final int size = children.size();

		for (int i = 0; i < size; i++)
		{
			FaceWidget child = children.get(i);

			if (child != null)
			{
				child.invalidateAlpha = true;
				child.propagateAlphaInvalidation();
			}
		}
	}

	/**
	 * This method marks as matrix changed for this widget and its children widgets
	 */
	public final void propagateMatrixInvalidation()
	{
		final int size = children.size();

		for (int i = 0; i < size; i++)
		{
			FaceWidget child = children.get(i);

			if (child != null)
			{
				child.invalidateMatrix = true;
				child.propagateMatrixInvalidation();
			}
		}
	}

	/**
	 * This method marks the matrix of this widget and its descendants as dirty and schedules a matrix update
	 */
	public final void requestMatrixUpdate() {
		// Only updateMatrixTree clears this flag; refreshMatrix and draw leave it set. Until the
		// scheduled update runs, further requests are absorbed, so at most one update is queued
		// per dirty period.
		if (!invalidateMatrix) {
			invalidateMatrix = true;

			// Descendants are marked too, because their world matrices are concatenated with this
			// one.
			propagateMatrixInvalidation();

			UpdateHelper.getInstance().updateMatrix(this);

			invalidate();
		}
	}

	/**
	 * This method returns the fact if this instance has debug mode (true) or not (false)
	 *
	 * @return true if this is debug mode else false
	 */
	public final boolean isDebugSet() {
		return debug;
	}

	/**
	 * This method refreshes alpha tree with their descendants.
	 * It propagates top-down manner.
	 */
	public final void updateAlphaTree()
	{
		if (invalidateAlpha)
		{
			invalidateAlpha = false;

			refreshAlpha();

			final int size = children.size();

			for (int i = 0; i < size; i++)
			{
				FaceWidget child = children.get(i);

				if (child != null)
					child.updateAlphaTree();
			}
		}
	}

	/**
	 * This method refreshes delayed matrix tree with their descendants.
	 * It propagates top-down manner.
	 */
	public final void updateMatrixTree()
	{
		// Stops at clean nodes. propagateMatrixInvalidation marks every descendant, so a dirty
		// root still reaches the whole subtree.
		if (invalidateMatrix)
		{
			invalidateMatrix = false;

			refreshMatrix();

			final int size = children.size();

			for (int i = 0; i < size; i++)
			{
				FaceWidget children = this.children.get(i);

				if (children != null)
					children.updateMatrixTree();
			}
		}
	}

	/**
	 * This method notifies a resource-ready signal to the registered receiver.
	 */
	public void notifyResourceReady()
	{
		// While this flag is set, deleteResourceReadyListener nulls entries instead of removing
		// them. This lets a listener unregister itself during the loop; the nulls are swept
		// afterwards.
		resourceReadyIterating = true;

		for (ResourceReadyListener listener : resourceReadyListeners) {
			if (listener != null) {
				listener.onResourceReady(this);
			}
		}

		resourceReadyIterating = false;
		// Process any pending deleted event listeners
		while (resourceReadyListeners.remove(null));
	}

	/**
	 * This method recalculates the world alpha of this widget from its parent's world alpha
	 * and updates the alpha-multiplied color and the color filter.
	 */
	public final void refreshAlpha() {
		float parentAlpha;
		if (parent != null) {
			// A dirty parent is recomputed first so the product uses its current world alpha.
			if (parent.invalidateAlpha)
				parent.refreshAlpha();
			parentAlpha = parent.getWorldAlpha();
		}
		else
			parentAlpha = 1.0f;

		// For example, own alpha 0.5 under a parent world alpha of 0.8 gives 0.4. With a color
		// alpha of 255 this yields (int)(255 * 0.4) = 102. An own alpha of 1.5 under 1.0 clamps to
		// 1.0.
		worldAlpha = MathUtils.clamp(widgetAlpha * parentAlpha, 0.0f, 1.0f);

		int alpha = (int) (Color.alpha(color) * worldAlpha);

		alphaMultipliedColor = ColorUtils.setAlphaComponent(color, alpha);
		// The filter multiplies drawn pixels by the alpha-premultiplied color. A new filter object
		// is built on every refresh.
		colorFilter = new PorterDuffColorFilter(alphaMultipliedColor, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * This method turns the debug mode of this widget on or off.
	 *
	 * @param debug true to enable debug mode
	 */
	public final void setDebug(boolean debug) {
		if (this.debug != debug)
		{
			AppLog.v(TAG, "mDebug[" + this.debug + "]->[" + debug + "]");

			this.debug = debug;

			if (this.debug == true)
			{
				debugRectPaint = new Paint();
				debugRectPaint.setColor(WatchUtils.parseHexColorWithAlpha("#FF000030%"));
				debugRectPaint.setStyle(Paint.Style.STROKE);
				debugRectPaint.setStrokeWidth(2.0f);

				debugTextPaint = new Paint();
				debugTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
				debugTextPaint.setAntiAlias(true);
				debugTextPaint.setTextSize(20.0f);
				debugTextPaint.setStrokeWidth(1.0f);
			}
			else
			{
				debugRectPaint = null;
				debugTextPaint = null;
			}

			onDebugChanged(this.debug);
		}
	}

	/**
	 * This method is a callback notifying a debug mode change event.
	 * Subclasses may override it to customize the debug mode.
	 *
	 * @param debug Whether debug mode is now enabled
	 */
	public void onDebugChanged(boolean debug) {
	}

	/**
	 * This method is a callback notifying a visible trigger for drawing children widgets.
	 *
	 * @return the flag if draw children widgets or not
	 */
	public boolean drawChildren() {
		return true;
	}

	/**
	 * This method is a callback for draw procedure of this widget. As this is a composite object
	 * during drawing, this will guide a recursive call on the child hierarchy, automatically.
	 *
	 * @param canvas Canvas instance to draw widget instance
	 */
	public final void draw(Canvas canvas) {
		// Cleared before drawing, so an invalidate() raised during onDraw marks the widget again
		// for the next frame.
		invalidate = false;

		boolean drawChildren = false;

		if (visible == true) {
			if (invalidateAlpha)
				refreshAlpha();

			// Only the widget's own alpha is tested here. At zero, neither the widget nor its
			// children are drawn, and nothing is drawn for an invisible widget either.
			if (widgetAlpha > 0.0f) {
				if (invalidateMatrix) {
					refreshMatrix();
				}

				onDraw(canvas);

				drawChildren = drawChildren();
			}
		}

		if (debug == true && debug) {
			// The outline is mapped by worldMatrix, so it is drawn in root coordinates, not
			// relative to the canvas.
			RectF paintRect = new RectF(0.0f, 0.0f, geometry.width, geometry.height);
			Path paintPath = new Path();
			paintPath.addRect(paintRect, Path.Direction.CW);
			paintPath.transform(worldMatrix);

			canvas.drawPath(paintPath, debugRectPaint);
		}

		if (drawChildren) {
			final int size = children.size();

			for (int i = 0; i < size; i++) {
				FaceWidget child = children.get(i);

				if (child != null) {
					child.draw(canvas);
				}
			}
		}
	}

	/**
	 * This method is a callback to draw this widget itself. Subclasses override it to draw their content.
	 *
	 * @param canvas Canvas instance to draw widget instance
	 */
	public void onDraw(Canvas canvas) {
	}

	/**
	 * This method will be called for debug mode when we want to dump a current configuration.
	 *
	 * @param stateHolder The handler containing all necessary widget's information.
	 */
	public void dump(@NonNull BaseStateHolder stateHolder) {
		purgeNullChildren();

		getChildren().isEmpty();
		throw null;
	}

	/**
	 * This method is a callback for each widget (e.g. FaceWidget or its child such as ImageWidget, TimeWidget).
	 * If you're subclass of this class, you can overriding this method for your customized dump implementation.
	 *
	 * @param stateHolder The handler containing all necessary widget's information.
	 */
	public void onDump(@NonNull BaseStateHolder stateHolder) {
	}

	/** This method is a callback of matrix update event */
	public void onMatrixUpdated() {
	}

	/** This method is a callback of size change event */
	public void onSizeChanged() {
	}

	/**
	 * This method is a callback of processing tap event.
	 *
	 * @param tapType It describes a type of tap among {@link TapType}
	 * @param x The x-position of the event
	 * @param y The y-position of the event
	 * @param eventTime The event time when occurs
	 * @return true if the tap event was consumed by a child widget else false
	 */
	public boolean onTapCommand(TapType tapType, int x, int y, long eventTime) {
		if (!getVisible()) {
			return false;
		}

		boolean isConsumed = false;

		/* first try to propagate event from the top-most child down */
		for (int i = children.size() - 1; i >= 0; i--) {
			FaceWidget widget = children.get(i);

			if (widget != null && widget.onTapCommand(tapType, x, y, eventTime)) {
				isConsumed = true;
				break;
			}
		}

		// Compaction waits until dispatch is over, because children may remove siblings or
		// themselves while handling the tap.
		purgeNullChildren();

		if (!isConsumed) {
			RectF rect = new RectF(0.0f, 0.0f, geometry.width, geometry.height);

			Path source = new Path();
			source.addRect(rect, Path.Direction.CW);
			// Bounds are mapped by worldMatrix, so x and y are taken to be in root coordinates.
			source.transform(worldMatrix);

			Path target = new Path();
			float targetSize = 1.0f;
			target.moveTo(x, y);
			target.addRect(new RectF(x - targetSize, y - targetSize,x + targetSize,y + targetSize), Path.Direction.CW);

			// Hit test: a 2x2 square around the tap point, minus the widget's transformed bounds,
			// is empty only when the square lies wholly inside the widget. With a 100x50 widget at
			// (10,10) and no rotation or scale, a tap at (20,20) gives the square 19..21, which is
			// inside, so it hits. A tap at (10,20) leaves 9..10 outside, so taps within one pixel
			// of an edge miss.
			target.op(source, Path.Op.DIFFERENCE);

			/* the tap point lies inside this widget */
			if (target.isEmpty()) {
				final int size = tapListeners.size();

				for (int i = 0; i < size; i++) {
					EventSource tapReceiver = tapListeners.get(i);
				}

				if (tapListenersHasNull) {
					tapListenersHasNull = false;

					while (tapListeners.remove(null));
				}
			}
		}

		return isConsumed;
	}

	/**
	 * This method sets the visibility flag at this instance to invisible(false) or visible(true)
	 *
	 * @param visible Whether this instance would like to be visible(true) or invisible(false)
	 */
	public final void setVisible(boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;

			invalidate();
		}
	}

	/**
	 * This method sets an alpha value for this instance
	 *
	 * @param alpha An alpha value for this instance
	 */
	public void setAlpha(float alpha) {
		if (Float.compare(widgetAlpha, alpha) != 0) {
			widgetAlpha = alpha;

			if (invalidateAlpha == false) {
				// The new value is applied later through UpdateHelper, not here. The value is not
				// clamped; refreshAlpha clamps only the world value.
				invalidateAlpha = true;

				propagateAlphaInvalidation();

				UpdateHelper.getInstance().updateAlpha(this);

				invalidate();
			}
		}
	}

	/**
	 * This method sets a color of this widget.
	 *
	 * @param color A color
	 */
	public void setColor(int color)
	{
		if (this.color != color)
		{
			this.color = color;

			// Color changes are applied at once instead of through the deferred alpha update.
			refreshAlpha();

			invalidate();
		}
	}

	/**
	 * This method sets a color of this widget.
	 *
	 * @param color A color
	 */
	public void setColor(@NonNull Color color)
	{
		setColor(color.toArgb());
	}

	/**
	 * This method sets a color of this widget.
	 *
	 * @param color A hex-based string color value
	 */
	public void setColor(@NonNull String color)
	{
		setColor(WatchUtils.parseHexColorWithAlpha(color));
	}

	/**
	 * This method clears color data(e.g. color, colorFilter, alphaMultipliedColor) to preset values
	 * as default
	 */
	public void resetColor() {
		// -1 is 0xFFFFFFFF as an ARGB int, the same value the fields start with. No repaint is
		// requested here.
		color = -1;
		alphaMultipliedColor = -1;
		colorFilter = null;
	}

	/**
	 * This method sets position value for this instance
	 *
	 * @param x A x-position for this instance
	 * @param y A y-position for this instance
	 */
	public final void setPosition(float x, float y)	{
		if (Float.compare(position.x, x) != 0 || Float.compare(position.y, y) != 0) {
			position.x = x;
			position.y = y;

			// Geometry is kept in step with the position because refreshMatrix, the hit test and
			// the debug outline all read geometry.
			geometry.offsetTo(position.x, position.y);

			requestMatrixUpdate();
		}
	}

	/**
	 * This method sets position value for this instance
	 *
	 * @param x A x-position for this instance
	 * @param y A y-position for this instance
	 */
	public final void setPosition(int x, int y) {
		setPosition((float) x, (float) y);
	}

	/**
	 * This method sets a position with only x dimension
	 *
	 * @param x A x-position for this instance
	 */
	public final void setPositionX(float x) {
		setPosition(x, this.position.y);
	}

	/**
	 * This method sets a position with only x dimension
	 *
	 * @param x A x-position for this instance
	 */
	public final void setPositionX(int x) {
		setPositionX((float) x);
	}

	/**
	 * This method sets a position with only y dimension
	 *
	 * @param y A y-position for this instance
	 */
	public final void setPositionY(float y) {
		setPosition(this.position.x, y);
	}

	/**
	 * This method sets a position with only y dimension
	 *
	 * @param y A y-position for this instance
	 */
	public final void setPositionY(int y) {
		setPositionY((float) y);
	}

	/**
	 * This method sets a size value for width and height. Moreover, it will apply a changed size to
	 * its geometry information.
	 *
	 * @param size A size of this widget
	 */
	public final void setSize(@NonNull Size size) {
		if (!this.size.equals(size)) {
			// A size change requests no matrix update or repaint; only the onSizeChanged hook is
			// called.
			this.size = size;

			geometry.width = this.size.getWidth();
			geometry.height = this.size.getHeight();
			onSizeChanged();
		}
	}

	/**
	 * This method sets a size value for width and height.
	 *
	 * @param width A width of this widget
	 * @param height A height of this widget
	 */
	public final void setSize(int width, int height) {
		setSize(new Size(width, height));
	}

	public void setScale(float scale) {
		if (Float.compare(this.scale, scale) != 0) {
			this.scale = scale;

			requestMatrixUpdate();
		}
	}

	/**
	 * This method is called when a child widget has finished loading its resources.
	 *
	 * @param widget The child widget reporting the resource-ready
	 */
	public void childLoadingDone(FaceWidget widget) {
		// Unknown or duplicate reports are ignored.
		if (childrenLoading.indexOf(widget) >= 0) {
			childrenLoading.remove(widget);

			// Only the transition to an empty list is reported upward. Reporting still checks this
			// widget's own readiness, so it may report loading instead.
			if (childrenLoading.isEmpty()) {
				reportLoadingStateToParent();
			}
		}
	}

	/**
	 * This method is called when a child widget has started loading its resources.
	 *
	 * @param widget The child widget reporting the resource-busy state
	 */
	public void childLoadingStart(FaceWidget widget)
	{
		if (childrenLoading.indexOf(widget) < 0) {
			// Only the first loading child triggers a report, so ancestors see a single start per
			// loading period.
			boolean firstLoading = childrenLoading.isEmpty();

			childrenLoading.add(widget);

			if (firstLoading) {
				reportLoadingStateToParent();
			}
		}
	}

	/** This method refreshes matrix changed environment */
	public final void refreshMatrix() {
		float prevWorldScale = worldScale;

		// Order matters: rotate about the pivot, then scale about the pivot, then translate by the
		// position. For example, with orientation 0, scale 2, pivot (10,0) and position (100,50),
		// the local point (20,0) scales to (30,0) and ends at (130,50).
		matrix.setRotate(orientation, pivot.x, pivot.y);
		matrix.postScale(scale, scale, pivot.x, pivot.y);
		matrix.postTranslate(geometry.x, geometry.y);

		worldMatrix.set(matrix);

		// World scale is the product of the scales up the chain and ignores rotation. A widget at
		// 0.5 inside a parent at world scale 2.0 gets 1.0.
		worldScale = scale;

		if (parent != null) {
			// A dirty parent is refreshed first, so a child refreshed ahead of it never
			// concatenates a stale parent matrix.
			if (parent.invalidateMatrix) {
				parent.refreshMatrix();
			}

			worldMatrix.postConcat(parent.getWorldMatrix());

			worldScale *= parent.getWorldScale();
		}

		onMatrixUpdated();

		// Listeners fire only when the product actually changes. Float.compare also treats NaN as
		// equal to itself, so a NaN scale does not refire every refresh.
		if (Float.compare(worldScale, prevWorldScale) != 0) {
			onWorldScaleChanged();

			final float newWorldScale = worldScale;

			// While this flag is set, deleteWorldScaleChangeListener nulls entries instead of
			// removing them, so a listener may unregister itself without breaking the for-each
			// iterator. Only removal is deferred; adding from inside a callback is not.
			worldScaleChangeListenerIterating = true;

			for (WorldScaleChangeListener listener : worldScaleChangeListeners) {
				if (listener != null) {
					listener.onWorldScaleChanged(newWorldScale);
				}
			}

			worldScaleChangeListenerIterating = false;
			// Process any pending deleted event listeners
			while (worldScaleChangeListeners.remove(null));
		}
	}

	/**
	 * This method changes a widget as a top sibling
	 */
	public void raiseToTop() {
		if (parent != null) {
			ArrayList<FaceWidget> siblings = parent.children;

			if (WatchUtils.getLastElement(siblings) != this) {
				int index = siblings.indexOf(this);

				if (index >= 0) {
					// This is a swap, not a shift. For [A,B,C,D], raising B gives [A,D,C,B].
					Collections.swap(siblings, index, siblings.size() - 1);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method changes a widget as a bottom sibling
	 */
	public void lowerToBottom() {
		if (parent != null) {
			ArrayList<FaceWidget> siblings = parent.children;

			FaceWidget bottomWidget = (siblings != null && !siblings.isEmpty()) ? siblings.get(0) : null;

			if (bottomWidget != this) {
				int index = siblings.indexOf(this);

				if (index > 0) {
					// This is also a swap. For [A,B,C,D], lowering C gives [C,B,A,D].
					Collections.swap(siblings, index, 0);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method raise a widget upper than widget near by but above this widget
	 *
	 */
	public void raise() {
		if (parent != null) {
			ArrayList<FaceWidget> siblings = parent.children;

			if (WatchUtils.getLastElement(siblings) != this) {
				int index = -1;

				for (int i = 0; i < siblings.size(); i++) {
					FaceWidget item = siblings.get(i);

					if (item == this) {
						index = i;
						break;
					}
				}

				if (index >= 0) {
					FaceWidget upper = siblings.get(index + 1);

					// Swaps with the next sibling. For [A,B,C], raising B gives [A,C,B].
					siblings.set(index+1, this);
					siblings.set(index, upper);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method raise a widget upper than widget above
	 *
	 * @param under The widget under this widget
	 */
	public void raiseAbove(FaceWidget under) {
		if (this.parent != null) {
			ArrayList<FaceWidget> siblings = this.parent.children;

			if (WatchUtils.getLastElement(siblings) != this && under.parent == this.parent) {
				int index = siblings.indexOf(this);
				int underIndex = siblings.indexOf(under);

				if (index >= 0 && index < underIndex) {
					// Inserting before removing is safe because index < underIndex, so the removal
					// at index is not shifted. For [A,B,C,D], B.raiseAbove(C) passes through
					// [A,B,C,B,D] and gives [A,C,B,D].
					siblings.add(underIndex+1, this);
					siblings.remove(index);

					invalidate();
				}
			}
		}
		else
		{
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method lower a widget below than widget below but above this widget
	 */
	public void lower() {
		if (parent != null) {
			ArrayList<FaceWidget> siblings = parent.children;

			if (((siblings != null && !siblings.isEmpty()) ? siblings.get(0) : null) != this) {
				int index = -1;

				for (int i = siblings.size()-1; i >= 0; i--) {
					FaceWidget item = siblings.get(i);

					if (item == this) {
						index = i;
						break;
					}
				}

				if (index >= 0) {
					FaceWidget lower = siblings.get(index - 1);

					// Swaps with the previous sibling. For [A,B,C], lowering C gives [A,C,B].
					siblings.set(index-1, this);
					siblings.set(index, lower);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method changes a widget as a widget above given widget "below"
	 *
	 * @param below The widget below this widget
	 */
	public void lowerBelow(FaceWidget below) {
		if (parent != null) {
			ArrayList<FaceWidget> siblings = parent.children;

			if (((siblings != null && !siblings.isEmpty()) ? siblings.get(0) : null) != this && below.parent == this.parent) {
				int index = siblings.indexOf(this);
				int underIndex = siblings.indexOf(below);

				if (underIndex > 0 && index > underIndex) {
					// Removing before inserting is safe because underIndex < index, so the
					// insertion point is not shifted. For [A,B,C,D], D.lowerBelow(B) gives
					// [A,D,B,C].
					siblings.remove(index);
					siblings.add(underIndex, this);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method move a widget into a below a target widget
	 *
	 * @param below The widget below this widget
	 */
	public void moveBelow(FaceWidget below) {
		if (parent != null) {
			if (below.parent == this.parent) {
				ArrayList<FaceWidget> siblings = parent.children;

				int index = siblings.indexOf(this);
				int belowIndex = siblings.indexOf(below);

				// Nothing moves when this widget is already directly below the target.
				if (index != belowIndex && index != belowIndex-1) {
					siblings.remove(index);
					// The target index is looked up again after removal, since removing an earlier
					// entry shifts it. For [A,B,C,D], A.moveBelow(C) gives [B,A,C,D].
					siblings.add(siblings.indexOf(below), this);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method move a widget into a above a target widget
	 *
	 * @param upper The widget above this widget
	 */
	public void moveAbove(FaceWidget upper) {
		if (parent != null) {
			if (upper.parent == parent) {
				ArrayList<FaceWidget> siblings = parent.children;

				int index = siblings.indexOf(this);
				int upperIndex = siblings.indexOf(upper);

				if (index != upperIndex && (index != upperIndex + 1)) {
					siblings.remove(index);
					// The target index is looked up again after removal for the same reason. For
					// [A,B,C,D], D.moveAbove(A) gives [A,D,B,C].
					siblings.add(siblings.indexOf(upper) + 1, this);

					invalidate();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method moves a insertion order of this widget between existing sibling widget group
	 *
	 * @param order The order of this instance widget to wish to move from the exiting order by the widget binder
	 */
	public void setSiblingOrder(int order) {
		if (parent != null) {
			parent.purgeNullChildren();
			ArrayList<FaceWidget> siblings = parent.children;
			int oldIndex = siblings.indexOf(this);

			// order must be non-negative. 0 means bottom, and any value of size-1 or more means
			// top. For five siblings, order 4 or 9 both raise to the top.
			if (oldIndex != order) {
				if (order == 0) {
					lowerToBottom();
				}
				else if (order < siblings.size()-1) {
					if (order > oldIndex) {
						raiseAbove(siblings.get(order));
					}
					else {
						lowerBelow(siblings.get(order));
					}
				}
				else {
					raiseToTop();
				}
			}
		}
		else {
			AppLog.v(TAG, "Widget[" + getId() + "] doesn't have a parent, ignored!!");
		}
	}

	/**
	 * This method sets a parent of this instance widget as a given widget
	 *
	 * @param parent The widget to be the parent of this widget
	 */
	public final void setParent(FaceWidget parent) {
		if (this.parent != parent) {
			// The old parent is told this subtree is done, so its childrenLoading list does not
			// keep a detached widget and block its ready state.
			if (this.parent != null && !isResourceReadyIncludingChildren()) {
				this.parent.childLoadingDone(this);
			}

			this.parent = parent;

			if (this.parent != null) {
				// The world matrix and world alpha depend on the parent, so both are recomputed
				// after any reparenting.
				requestMatrixUpdate();

				if (invalidateAlpha == false) {
					invalidateAlpha = true;

					propagateAlphaInvalidation();

					UpdateHelper.getInstance().updateAlpha(this);

					invalidate();
				}

				// A subtree that is still loading registers with its new parent, which may in turn
				// report loading further up the chain.
				if (!isResourceReadyIncludingChildren()) {
					parent.childLoadingStart(this);
				}
			}
		}
	}

	/**
	 * This method sets the position and size of this widget.
	 *
	 * @param x An x-position of this rectangle
	 * @param y A y-position of this rectangle
	 * @param width A width size of this rectangle
	 * @param height A height size of this rectangle
	 */
	public void setGeometry(float x, float y, int width, int height) {
		setPosition(x, y);
		setSize(width, height);
	}

	/**
	 * This method sets the position and size of this widget.
	 *
	 * @param x An x-position of this rectangle
	 * @param y A y-position of this rectangle
	 * @param width A width size of this rectangle
	 * @param height A height size of this rectangle
	 */
	public void setGeometry(int x, int y, int width, int height) {
		setGeometry((float) x, (float) y, width, height);
	}

	/**
	 * This method sets the position and size of this widget.
	 *
	 * @param geometry A source geometry
	 */
	public void setGeometry(Geometry geometry) {
		setGeometry(geometry.x, geometry.y, geometry.width, geometry.height);
	}

	/**
	 * This method sets the position and size of this widget.
	 *
	 * @param rect A source rectangle
	 */
	public void setGeometry(Rect rect) {
		setGeometry(rect.left, rect.top, rect.width(), rect.height());
	}

	/**
	 * Shared main-thread scheduler that batches deferred matrix and alpha updates through a
	 * Handler.
	 */
	public static class UpdateHelper
	{
		public static final UpdateHelper sharedInstance = new UpdateHelper();

		public static UpdateHelper getInstance() {
			return sharedInstance;
		}

		public void cancelUpdateAlpha(@NonNull FaceWidget widget) {
			removePendingUpdate(pendingAlphaUpdates, widget, 2);
		}

		public void cancelUpdateMatrix(@NonNull FaceWidget widget) {
			removePendingUpdate(pendingMatrixUpdates, widget, 1);
		}

		public void updateAlpha(@NonNull FaceWidget widget) {
			addPendingUpdate(pendingAlphaUpdates, widget, 2);
		}

		public void updateMatrix(@NonNull FaceWidget widget) {
			addPendingUpdate(pendingMatrixUpdates, widget, 1);
		}

		public final Handler handler;
		/* message 1 is sent for matrix updates, message 2 for alpha updates */
		public HashMap pendingMatrixUpdates = new HashMap<>();
		public HashMap pendingAlphaUpdates = new HashMap<>();

		public UpdateHelper() {
			handler = new Handler(Looper.getMainLooper(), new WidgetMessageCallback(this, 0));
		}

		public final void addPendingUpdate(HashMap pendingList, FaceWidget widget, int message) {

			// The maps are plain HashMaps touched only on the main looper. Calls from other
			// threads are dropped with a warning, not queued.
			if (!Looper.getMainLooper().isCurrentThread()) {
				AppLog.w(TAG, "UpdateHelper.add) ignored widget[" + widgetId(widget) + "] on other thread");
				return;
			}

			int targetKey = widgetId(widget);

			if (!pendingList.containsKey(targetKey)) {
				// The entry is held weakly, so a pending update does not keep a widget alive. A
				// message is sent only when the key is new, so repeated requests for one widget
				// queue one entry.
				pendingList.put(targetKey, new WeakReference<>(widget));
				handler.sendEmptyMessage(message);
			}
		}

		public final void removePendingUpdate(HashMap pendingList, FaceWidget widget, int message) {
			if (!Looper.getMainLooper().isCurrentThread()) {
				AppLog.w(TAG, "UpdateHelper.remove) ignored widget[" + widgetId(widget) + "] on other thread");
				return;
			}

			pendingList.remove(widgetId(widget));

			// Messages are cancelled only when no widget of that kind is still pending, so other
			// widgets keep their scheduled update.
			if (pendingList.isEmpty())
				handler.removeMessages(message);
		}
	}
}
