/*
 * Keeps all viewer state in static fields shared by every caller: open resets layout, render mode,
 * layers and view transform and restores the marks saveDwg stored under the same path. Screen
 * points are mapped to drawing coordinates with the current scale and offset before they are
 * recorded.
 */
package com.opendesign.android;

// Stand-in for the native CAD engine binding: no CAD engine is rebuilt here. It keeps the state the
// viewer relies on (open file, layout, render mode, layers, view transform, measured points, marks)
// and its draw call only clears the GL surface.

import android.opengl.GLES20;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TeighaDWGJni {
    /** A mark: its user, colour, text (null for a pen stroke) and points in drawing coordinates. */
    private static class Mark {
        String user;
        int colour;
        String text;
        float[] pts;
    }

    private static String fontDir;
    private static String path;
    private static int layout;
    private static int renderMode;
    private static final Map<String, Integer> layers = new LinkedHashMap<String, Integer>();
    private static int layerNext;
    private static float scale = 1, offsetX, offsetY, orbitX, orbitY, rotation;
    private static float[] cross;
    private static float[] textAnchor;
    private static final List<float[]> picked = new ArrayList<float[]>();
    private static List<Mark> marks = new ArrayList<Mark>();
    private static Mark stroke;
    private static String markUser = "";
    private static int markColour;
    private static final Map<String, List<Mark>> saved = new HashMap<String, List<Mark>>();
    private static final List<Object[]> blocks = new ArrayList<Object[]>();

    public static void init(String fonts) {
        fontDir = fonts;
    }

    public static void finit() {
        fontDir = null;
    }

    public static boolean open(String file) {
        File f = new File(file);
        if (!f.isFile() || !f.canRead()) return false;
        path = file;
        layout = 0;
        renderMode = 0;
        layers.clear();
        // Only layer "0" is listed for every file here, with state 1; the real engine lists the
        // layers the drawing defines.
        layers.put("0", 1);
        layerNext = 0;
        viewExtent();
        picked.clear();
        cross = null;
        List<Mark> kept = saved.get(file);
        marks = kept == null ? new ArrayList<Mark>() : new ArrayList<Mark>(kept);
        return true;
    }

    public static boolean openSafe(String file) {
        return open(file);
    }

    public static void close() {
        path = null;
        marks = new ArrayList<Mark>();
        picked.clear();
    }

    /** Clears the surface: drawing pixels is not rebuilt. */
    public static void render() {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Every drawing reports the single layout "Model" here, whatever the file holds, though a DWG
     * file can also carry paper-space layouts that the real engine would list.
     */
    public static String viewGetLayouts() {
        return "Model";
    }

    public static int viewGetCurrLayout() {
        return layout;
    }

    public static void viewSetLayout(int index) {
        layout = index;
    }

    public static int viewGetRenderMode() {
        return renderMode;
    }

    public static void viewSetRenderMode(int mode) {
        renderMode = mode;
    }

    /** One "name#state" entry per call, then "". */
    public static String viewGetLayer() {
        if (layerNext >= layers.size()) return "";
        String name = new ArrayList<String>(layers.keySet()).get(layerNext++);
        return name + "#" + layers.get(name);
    }

    public static void viewSetLayer(String name, int state) {
        if (layers.containsKey(name)) layers.put(name, state);
    }

    /** Only model space can be orbited or rotated. */
    public static boolean viewCanRotate() {
        return layout == 0;
    }

    /** Zooms about the screen origin. */
    public static void viewScale(float factor) {
        scale *= factor;
        offsetX *= factor;
        offsetY *= factor;
    }

    public static void viewTranslate(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public static void viewOrbit(float x, float y) {
        orbitX += x;
        orbitY += y;
    }

    public static void viewRotate(float angle) {
        rotation += angle;
    }

    public static void viewExtent() {
        scale = 1;
        offsetX = offsetY = orbitX = orbitY = rotation = 0;
    }

    public static void viewRegen() {
    }

    private static float[] toDrawing(float x, float y) {
        return new float[]{(x - offsetX) / scale, (y - offsetY) / scale};
    }

    public static void crossFirst(float x, float y) {
        picked.clear();
        picked.add(toDrawing(x, y));
    }

    public static void crossNext(float x, float y) {
        picked.add(toDrawing(x, y));
    }

    public static void crossClosed(float x, float y) {
        picked.add(toDrawing(x, y));
    }

    public static void crossEnd() {
        picked.clear();
    }

    /** Distance from the first recorded point to the last. */
    public static float calcLength(float x, float y) {
        if (picked.size() < 2) return 0;
        float[] a = picked.get(0), b = picked.get(picked.size() - 1);
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    /** Area of the recorded polygon (shoelace formula). */
    public static float calcArea(float x, float y) {
        double sum = 0;
        for (int i = 0; i < picked.size(); i++) {
            float[] a = picked.get(i), b = picked.get((i + 1) % picked.size());
            sum += a[0] * b[1] - b[0] * a[1];
        }
        return (float) Math.abs(sum / 2);
    }

    public static void markSetInfo(String user, int colour) {
        markUser = user;
        markColour = colour;
    }

    public static void markCross(float x, float y) {
        cross = toDrawing(x, y);
    }

    public static void markCrossClear() {
        cross = null;
    }

    public static void markTextFirst(float x, float y) {
        textAnchor = toDrawing(x, y);
    }

    public static void markTextSecond(String text, float x, float y, float screenHeight) {
        float[] at = toDrawing(x, y);
        marks.add(mark(text, textAnchor[0], textAnchor[1], at[0], at[1]));
    }

    /** Adds a cloud over the rectangle (x1, y1)-(x2, y2) with its text at (tx, ty). */
    public static String markCloudText(String text, float x1, float y1, float x2, float y2, float x3,
                                       float y3, float tx, float ty, float angle, int id, int type,
                                       float screenHeight) {
        float[] a = toDrawing(x1, y1), b = toDrawing(x2, y2), t = toDrawing(tx, ty);
        marks.add(mark(text, a[0], a[1], b[0], a[1], b[0], b[1], a[0], b[1], t[0], t[1]));
        return String.format(Locale.ROOT, "%s [%.2f,%.2f - %.2f,%.2f]", text,
                Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    public static void penDown(float x, float y) {
        stroke = mark(null, toDrawing(x, y));
    }

    public static void penMove(float x, float y) {
        if (stroke == null) return;
        float[] p = toDrawing(x, y);
        int n = stroke.pts.length;
        stroke.pts = Arrays.copyOf(stroke.pts, n + 2);
        stroke.pts[n] = p[0];
        stroke.pts[n + 1] = p[1];
    }

    public static void penUp(float x, float y) {
        if (stroke == null) return;
        penMove(x, y);
        marks.add(stroke);
        stroke = null;
    }

    /** A new mark of the current user and colour. */
    private static Mark mark(String text, float... pts) {
        Mark m = new Mark();
        m.user = markUser;
        m.colour = markColour;
        m.text = text;
        m.pts = pts;
        return m;
    }

    /** Removes the mark with a point nearest (x, y) within 30 px; its index, or -1. */
    public static int markDel(float x, float y) {
        float[] p = toDrawing(x, y);
        int found = -1;
        double best = 30 / scale;
        for (int i = 0; i < marks.size(); i++) {
            float[] pts = marks.get(i).pts;
            for (int k = 0; k + 1 < pts.length; k += 2) {
                double d = Math.hypot(pts[k] - p[0], pts[k + 1] - p[1]);
                if (d <= best) {
                    best = d;
                    found = i;
                }
            }
        }
        if (found >= 0) marks.remove(found);
        return found;
    }

    /** Keeps the marks of the open drawing for the running process. */
    public static boolean saveDwg() {
        saved.put(path, new ArrayList<Mark>(marks));
        return true;
    }

    /** The saved text marks of user ("" for all) in the drawing, one a line. */
    public static String getAllMarkText(String file, String user) {
        StringBuilder sb = new StringBuilder();
        List<Mark> list = saved.get(file);
        if (list == null) return "";
        for (Mark m : list) {
            if (m.text != null && (user == null || user.length() == 0 || user.equals(m.user))) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(m.text);
            }
        }
        return sb.toString();
    }

    public static void createBlock(String file, double[] start, double[] end) {
        blocks.add(new Object[]{file, start, end});
    }
}
