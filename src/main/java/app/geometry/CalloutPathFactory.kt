/*
 * Builds an Android Path for a callout shape: a rounded rectangle joined with a diamond-shaped
 * arrow. buildCalloutPath draws the rectangle through buildRoundedRectPath and draws the diamond
 * around the arrow point. It turns both into Regions clipped to the width-by-height area, unions
 * them and returns one outline.
 */
package app.geometry

import android.graphics.Path
import android.graphics.Region

object CalloutPathFactory {
    fun buildCalloutPath(width: Int, height: Int, left: Float, top: Float, right: Float, bottom: Float,
            rx: Float, ry: Float, arrowX: Float, arrowY: Float, arrowSize: Float): Path {
        val path: Path =  buildRoundedRectPath(left, top, right, bottom, rx, ry)
        // A diamond centred on (arrowX, arrowY), with arrowSize as its half-diagonal. For
        // arrowSize 10 at (50, 0) the points are (50,10), (40,0), (50,-10) and (60,0).
        val arrowPath: Path =  Path().apply {
            moveTo(arrowX, arrowY + arrowSize)
            lineTo((arrowX - arrowSize), (arrowY))
            lineTo(arrowX, arrowY - arrowSize)
            lineTo((arrowX + arrowSize), (arrowY))
            lineTo(arrowX, arrowY + arrowSize)
            close()
        }

        // Regions cover only pixels inside this clip, so any part outside 0..width by 0..height is
        // dropped, such as the top half of a diamond centred on y=0.
        val clipRegion: Region = Region(0, 0, width, height)
        val pathRegion: Region = Region()
        pathRegion.setPath(path, clipRegion)
        val arrowRegion: Region = Region()
        arrowRegion.setPath(arrowPath, clipRegion)
        // The union merges the two areas, so boundaryPath traces one outline with no inner edge
        // where the arrow and the box overlap.
        pathRegion.op(arrowRegion, Region.Op.UNION)
        return pathRegion.boundaryPath
    }

    fun buildRoundedRectPath(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float): Path {
        val path: Path =  Path()
        var cornerX: Float = rx
        var cornerY: Float = ry
        // Negative radii become 0, which gives square corners.
        if (rx < 0.0f) {
            cornerX = 0.0f
        }

        if (ry < 0.0f) {
            cornerY = 0.0f
        }

        val rectWidth: Float = right - left
        val rectHeight: Float = bottom - top
        // Radii are capped at half the side. For width 40 and rx 30, cornerX becomes 20,
        // straightWidth becomes 0, and the two top corners meet.
        if (cornerX > rectWidth / 2) {
            cornerX = rectWidth / 2
        }

        if (cornerY > rectHeight / 2) {
            cornerY = rectHeight / 2
        }

        val straightWidth: Float = rectWidth - 2.0f * cornerX
        val straightHeight: Float = rectHeight - 2.0f * cornerY
        // Starts on the right edge just below the top-right corner. It then runs counter-clockwise
        // on screen through the top, the left side, the bottom and back up the right side.
        path.moveTo(right, top + cornerY)
        // Each corner is a quadratic curve with the rectangle's corner as its control point, which
        // gives a parabolic arc, not a true elliptical one.
        path.rQuadTo(0.0f, -cornerY, -cornerX, -cornerY)
        path.rLineTo(-straightWidth, 0.0f)
        path.rQuadTo(-cornerX, 0.0f, -cornerX, cornerY)
        path.rLineTo(0.0f, straightHeight)
        path.rQuadTo(0.0f, cornerY, cornerX, cornerY)
        path.rLineTo(straightWidth, 0.0f)
        path.rQuadTo(cornerX, 0.0f, cornerX, -cornerY)
        path.rLineTo(0.0f, -straightHeight)
        path.close()
        return path
    }
}
