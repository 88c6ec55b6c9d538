/*
 * Home screen that routes to the other screens and opens drawings. A file can arrive in two ways.
 * One is the system picker, started once Read's permission step runs pickFileAction, with request
 * code 100. The other is a Uri in the launching intent or a new intent. Both paths meet in
 * handlePickedUri, where PickiT resolves the Uri to a path. Dwg.openDwg is called only for paths
 * ending in .dwg or .dwf. An incoming Uri first triggers App.closeNonMainActivities. The other
 * buttons start the import, file-manager and settings screens, and HomeFragment fills the frame.
 */
package com.dorrirel.dwg.ac;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;
import com.dorrirel.dwg.App;
import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.databinding.AcMainBinding;
import com.dorrirel.dwg.frag.HomeFragment;
import com.dorrirel.dwg.utils.Dwg;
import com.dorrirel.dwg.utils.Read;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    public AcMainBinding binding;

    @Override
    public ADType getAdType() {
        return ADType.HOME_XP;
    }

    /**
     * 从本地导入
     *
     * @param v View
     */
    private void onPickFileClick(View v) {
        Read read = new Read();
        // pickFileAction is handed over rather than run here; when it runs is decided inside Read.
        read.requestPermission(this, pickFileAction);
    }

    /**
     * 选择文件
     */
    public Runnable pickFileAction = new Runnable() {
        @Override
        public void run() {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // Request code 100 is the one onActivityResult matches. If the chooser cannot
                // start, the error is only printed, so the tap shows nothing.
                startActivityForResult(Intent.createChooser(intent, "请选择一个图纸文件"), 100);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * 从微信导入
     *
     * @param v View
     */
    private void onImportWeChatClick(View v) {
        this.startActivity(new Intent(this, ImportV.class));
    }

    private void onImportQqClick(View v) {
        this.startActivity(new Intent(this, ImportQ.class));
    }

    /**
     * 文件管理
     *
     * @param v View
     */
    public final void onManageClick(View v) {
        this.startActivity(new Intent(this, ManageActivity.class));
    }

    /**
     * 进入设置
     *
     * @param v View
     */
    public final void onSettingsClick(View v) {
        this.startActivity(new Intent(this, SetActivity.class));
    }

    // 空容器，不处理
    public static void onPlaceholderClick(View view) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, and a null Intent or null Uri are all ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                handlePickedUri(uri);
            }
        }
    }

    public final void handlePickedUri(Uri uri) {
        // PickiT turns the content Uri into a file path; of its callbacks, only
        // PickiTonCompleteListener acts on the result.
        PickiT pickiT = new PickiT(this, new PickiTCallbacks() {
            @Override
            public void PickiTonProgressUpdate(int progress) {
            }

            @Override
            public void PickiTonUriReturned() {

            }

            @Override
            public void PickiTonStartListener() {

            }

            @Override
            public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider,
                                                 boolean wasSuccessful, String reason) {
                // A failed resolution is dropped without any message; reason is not shown.
                if (wasSuccessful) {
                    // Lower-casing makes the check case-insensitive, e.g. PLAN.DWG matches. Any
                    // other extension, or none at all, gets the alert with the path in it.
                    String lowercase = path.toLowerCase();
                    if (lowercase.endsWith(".dwg") || lowercase.endsWith(".dwf")) {
                        Dwg.openDwg(MainActivity.this, path);
                    } else {
                        new AlertDialog.Builder(MainActivity.this).setTitle("提醒").setMessage("选择的文件不是图纸文件！" + path + ",")
                                .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                }
            }

            @Override
            public void PickiTonMultipleCompleteListener(ArrayList<String> list, boolean wasUnknownProvider, String reason) {
            }
        }, this);
        pickiT.i(false);
        pickiT.getPath(uri, Build.VERSION.SDK_INT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcMainBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        binding.frame.setRatio(0.5d);

        binding.local.setOnClickListener(v -> MainActivity.this.onPickFileClick(v));
        binding.wechat.setOnClickListener(v -> MainActivity.this.onImportWeChatClick(v));
        binding.qq.setOnClickListener(v -> MainActivity.this.onImportQqClick(v));
        binding.file.setOnClickListener(v -> MainActivity.this.onManageClick(v));
        binding.person.setOnClickListener(v -> MainActivity.this.onSettingsClick(v));
        binding.frame.setOnClickListener(v -> MainActivity.onPlaceholderClick(v));
        addOrShowFragment(binding.frame.getId(), new HomeFragment());

        // A launch Uri, such as the one SplashActivity copies into its intent with setData, is
        // handled here. A plain launch has a null Uri and does nothing.
        handleUri(getIntent().getData());
    }

    private void handleUri(Uri uri) {
        if (uri == null) return;
        // Runs only for a non-null Uri, so ordinary launches never close other screens.
        App.getInstance().closeNonMainActivities();
        handlePickedUri(uri);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an already running MainActivity receive a new file Uri; whether this is called
        // instead of onCreate depends on the activity's launch mode.
        handleUri(intent.getData());
    }
}
