/*
 * Base activity that wraps framework calls in try/catch blocks that print the stack trace and
 * carry on; these cover lifecycle steps, receiver and service calls, and activity launches. It
 * adds fragment helpers that each commit one transaction on the support fragment manager with
 * state loss allowed. It records whether the activity is paused and, before super.onCreate(),
 * makes the status bar transparent with content drawn behind it. Subclasses hook in through
 * shouldUseLightStatusBar() and log(), which does nothing here.
 */
package com.telnotix.base.base;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class AbsBaseActivity extends AppCompatActivity {

    /**
     * Set true in onPause() and false in onResume(); read through isPaused().
     */
    public boolean paused = false;

    /**
     * Shows the fragment if it is already added, otherwise adds it into the container view with
     * the given id; a null fragment is ignored.
     */
    public void addOrShowFragment(int id, Fragment fragment) {
        if (fragment == null) return;
        try {
            //noinspection ConstantConditions
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(id, fragment);
            }
            // Allowing state loss lets the commit go through after the activity state was saved,
            // in which case the change may not survive a state restore.
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void applyStatusBarStyle() {
        try {
            View decorView = getWindow().getDecorView();
            // These layout flags draw content under the status bar with stable insets; the light
            // flag switches status bar icons to dark for a light background.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (shouldUseLightStatusBar()) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment == null) return;
        try {
            //noinspection ConstantConditions
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every fragment in the list is hidden in a single transaction, so they change together.
     */
    public void hideFragments(List<Fragment> fragmentList) {
        if (fragmentList == null || fragmentList.isEmpty()) return;
        try {
            //noinspection ConstantConditions
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragmentList) {
                transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final boolean isPaused() {
        return paused;
    }

    /**
     * Called with "finish", "destroy" and "resume" plus the activity's string form; a subclass
     * overrides it to record them.
     */
    public void log(String msg) {

    }

    @Override
    public void finish() {
        super.finish();
        log("finish " + this);
    }

    public void removeFragment(Fragment fragment) {
        removeFragmentFrom(getSupportFragmentManager(), fragment);
    }

    /**
     * Removal goes through commitRemoveFragmentNow(), so it runs immediately instead of being
     * queued.
     */
    public void removeFragmentFrom(FragmentManager manager, Fragment fragment) {
        commitRemoveFragmentNow(manager, fragment);
    }

    public void replaceFragment(int id, Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(id, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean shouldUseLightStatusBar() {
        return true;
    }

    public void showFragment(Fragment fragment) {
        try {
            //noinspection ConstantConditions
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate(), ahead of any content a subclass sets in its own
        // onCreate().
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("destroy " + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // paused is cleared even if super.onResume() threw.
        paused = false;
        log("resume " + this);
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike applyStatusBarStyle(), this leaves the status bar color unchanged and lets failures
     * propagate to the caller.
     */
    public void setLightStatusBar(boolean light) {
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (light) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(option);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return super.registerReceiver(receiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On failure an empty Intent is returned, whereas a successful registration with no
        // matching sticky broadcast returns null.
        return new Intent();
    }

    @Override
    public ComponentName startService(Intent service) {
        try {
            return super.startService(service);
        } catch (Throwable ignored) {

        }
        // A failed start is reported as null without a log, the same value the framework returns
        // when no service matched.
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        try {
            super.unbindService(conn);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void commitRemoveFragmentNow(FragmentManager manager, Fragment fragment) {
        try {
            // The instanceof test also rejects null, so a null fragment returns without starting a
            // transaction.
            if (!(fragment instanceof Fragment)) {
                return;
            }

            final FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            // commitNow runs the removal before returning, so the fragment is gone when the caller
            // continues.
            ft.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            super.unregisterReceiver(receiver);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
