/*
 * Base dialog that reports how it was closed: dismissWithResult stores an ok flag and payload,
 * dismiss closes even after state is saved, and onDismiss passes the stored pair to the registered
 * listener. show falls back to a state-loss commit when the normal show is refused.
 */
package com.dorrirel.dwg.frag;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.menu.myapplication.R;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {
    public OnDismissListener dismissListener;
    /**
     * Stay false and null unless dismissWithResult runs, so a plain dismiss() on a fresh instance
     * reports (false, null).
     */
    public boolean resultOk;
    public Object result;

    /**
     * 返回对话框风格
     * 继承者可以override来自定义风格
     */
    public int getThemeRes() {
        return R.style.MyDialogTheme;
    }

    public void replaceFragment(int viewId, Fragment fragment) {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(viewId, fragment);
            ft.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public interface OnDismissListener {
        void onDismissed(boolean ok, Object result);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void dismissWithResult(boolean ok, Object o) {
        // Stored before dismissing because onDismiss reads them when the listener fires.
        this.resultOk = ok;
        this.result = o;
        dismiss();
    }

    /**
     * 通过反射重置mDismissed，再以允许状态丢失的方式关闭对话框
     */
    @Override
    public void dismiss() {
        try {
            // The library's dismiss path returns early when this private flag is already set;
            // clearing it lets a repeated dismiss go through, and if the field is missing the
            // error is printed and closing is still attempted.
            Field field = DialogFragment.class.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            dismissAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so an overridden getThemeRes takes effect before the dialog is
        // built.
        setStyle(STYLE_NORMAL, getThemeRes());
    }

    @CallSuper
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(resultOk, result);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater factory = super.onGetLayoutInflater(savedInstanceState);
        if (getDialog() != null) {
            // Clears the window background so only the inflated layout's own background shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return factory;
    }

    @CallSuper
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignore) {
            // super.show throws IllegalStateException once state is saved; adding with
            // commitAllowingStateLoss still shows the dialog.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
