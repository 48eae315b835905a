/*
 * Builds the stroke paths for a line chart by mapping each model point's time and value into
 * widget space, scaled by the world scale. A point marked visible gets a small circle when it
 * opens a path, and it ends the current path, so the next point starts a new one.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget;

import android.graphics.Path;

import java.util.Iterator;

public final class PathChartWidget
extends LineChartWidget {
    public PathChartWidget(LineChartWidget.YAxisType yAxisType, boolean fillEnabled) {
        super(yAxisType, fillEnabled);
    }

    @Override
    public final void buildPaths() {
        // Both lists are cleared first, so a null or empty model leaves nothing to draw.
        this.strokePaths.clear();
        this.fillPaths.clear();
        if (this.model.points == null) return;
        if (this.model.points.isEmpty()) return;
        Path path = new Path();
        Iterator iterator = this.model.points.iterator();
        while (iterator.hasNext()) {
            DataPoint dataPoint = (DataPoint)iterator.next();
            // Time maps linearly across the width: width 200, time 30 and xRange 60 give 100, and
            // a world scale of 1.5 then gives 150.
            float scaledX = this.getSize().getWidth() * dataPoint.time / this.model.xRange;
            int x = (int)(this.getWorldScale() * scaledX);
            float height = this.getSize().getHeight();
            float maxValue = this.model.maxValue;
            // The value axis is flipped so that maxValue sits at the top: maxValue 100, value 25
            // and height 80 give 60.
            float scaledY = (maxValue - dataPoint.value) * height / maxValue;
            int y = (int)(this.getWorldScale() * scaledY);
            if (path.isEmpty()) {
                float startX = x;
                float startY = y;
                path.moveTo(startX, startY);
                if (dataPoint.visible) {
                    path.addCircle(startX, startY, 1.0f, Path.Direction.CW);
                }
            } else {
                path.lineTo(x, y);
            }
            // A visible point closes the current path and starts a new one
            if (!dataPoint.visible) continue;
            Path path2 = new Path();
            // A copy is stored because path is reset and reused for the next run.
            path2.set(path);
            this.strokePaths.add(path2);
            path.reset();
        }
        // The last path is added even if it was just reset, in which case it is empty.
        this.strokePaths.add(path);
    }
}
