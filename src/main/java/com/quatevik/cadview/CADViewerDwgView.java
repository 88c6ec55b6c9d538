package com.quatevik.cadview;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.opendesign.android.TeighaDWGJni;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL surface the drawing is rendered on. It renders only on request, through the engine, and
 * closes the activity's opening and switching dialogs on the UI thread once a render was asked.
 */
public class CADViewerDwgView extends GLSurfaceView {
    public CADViewerDwgActivity activity;

    public CADViewerDwgView(Context context) {
        super(context);
    }

    public CADViewerDwgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDwgView(CADViewerDwgActivity dwgActivity) {
        activity = dwgActivity;
        setEGLContextClientVersion(2);
        setRenderer(new Renderer() {
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            public void onDrawFrame(GL10 gl) {
                TeighaDWGJni.render();
            }
        });
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Renders the opened drawing, then closes the opening dialog (which fires onOpenFinished). */
    public void renderDrawing() {
        requestRender();
        post(activity::dismissOpeningDialog);
    }

    /** Re-renders after viewSetLayout, then closes the switching dialog. */
    public void onLayoutChanged() {
        requestRender();
        post(activity::dismissSwitchingDialog);
    }

    public void release() {
        onPause();
        activity = null;
    }
}
