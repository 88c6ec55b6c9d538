/*
 * Builds the home tab, whose buttons open sample.dwg from DwgViewer.dwgDir in different modes
 * (plain, simple, marked, or with mark service endpoints), set or read marker identity, or pick a
 * file. markUser and markType are state shared across clicks: the mark-set button sets them, the
 * get-text button clears markUser, and every marking open, including picked files, uses whatever
 * values they hold at that moment. Picking goes out through startActivityForResult and returns in
 * onActivityResult, which checks the extension before opening.
 */
package com.dorrirel.dwg.frag;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrirel.dwg.R;
import com.dorrirel.dwg.utils.FileUtils;
import com.quatevik.cadviewer.DwgViewer;

public class HomeFragment extends BaseTabFragment {
    //批注用户标识
    public String markUser = "";
    //批注人员类型
    public int markType = 1;
    /**
     * Ties the chooser result back to onActivityResult; results with any other code are left to
     * the superclass.
     */
    public static final int REQUEST_PICK_FILE = 1123;
    public Button openViewButton;
    public Button openViewSafeButton;
    public Button openMarkerButton;
    public Button openCloudButton;
    public Button browseButton;
    public Button markSetButton;
    public Button getTextButton;
    public Button spareButtonOne;
    public Button spareButtonTwo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Each open handler builds a fresh DwgViewer per click and calls initialize with the host
        // activity before the open call.
        openViewButton = rootView.findViewById(R.id.btOpenView);
        openViewButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view){
                // 打开指定目录下指定图纸文件，文件名为之前指定的“sample.dwg”
                String dwgFile = DwgViewer.dwgDir + "sample.dwg";

                // 实例化DwgViewer对象，然后调用openDrawing方法打开图纸
                DwgViewer dwg = new DwgViewer();
                dwg.initialize(getActivity());

                // 第2个参数为图纸路径，第3个参数为图纸打开后的页面标题
                dwg.openDrawing(getActivity(), dwgFile, "sample.dwg");
            }
        });

        // Same file and title as the first button, but routed through openDrawingSimple instead of
        // openDrawing.
        openViewSafeButton = rootView.findViewById(R.id.btOpenViewSafe);
        openViewSafeButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view){
                // 打开指定目录下指定图纸文件，文件名为之前指定的“sample.dwg”
                String dwgFile = DwgViewer.dwgDir + "sample.dwg";

                // 实例化DwgViewer对象，然后调用openDrawingSimple方法打开图纸
                DwgViewer dwg = new DwgViewer();
                dwg.initialize(getActivity());

                // 第2个参数为图纸路径，第3个参数为图纸打开后的页面标题
                dwg.openDrawingSimple(getActivity(), dwgFile, "sample.dwg");
            }
        });

        openMarkerButton = rootView.findViewById(R.id.btOpenMarker);
        // Marks are attributed with the fields' current values: "" and 1 by default, "test" and 2
        // after the mark-set button, and markUser back to "" after the get-text button.
        openMarkerButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view){
                // 打开指定目录下指定图纸文件，文件名为之前指定的“sample.dwg”
                String dwgFile = DwgViewer.dwgDir + "sample.dwg";

                // 实例化DwgViewer对象，然后调用openMarkedDrawing方法打开图纸
                DwgViewer dwg = new DwgViewer();
                dwg.initialize(getActivity());

                // 第2个参数为图纸路径，第3个参数为图纸打开后的页面标题，第4个参数为批注人员标识，第5个参数为批注人员类型
                dwg.openMarkedDrawing(getActivity(), dwgFile, "sample.dwg", markUser, markType);
            }
        });

        openCloudButton = rootView.findViewById(R.id.btOpenCloud);
        openCloudButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view){
                //查询批注接口
                String queryUrl = "http://203.0.113.10/DLWeb/api/DocSynEngine/GetFileMarkupInfo";
                //新增批注接口
                String saveUrl  = "http://203.0.113.10/DLWeb/api/DocSynEngine/AddPMFileMarkupInfo";
                //批注删除接口
                String delUrl   = "http://203.0.113.10/DLWeb/api/DocSynEngine/DeletePMFileMarkupInfo";

                // Request body template passed to the viewer unchanged; brace tokens such as
                // {MarkId} and {OptType} are not filled in here.
                String jStr = "{\"CurUserId\":1,\"FileId\":32285,\"FileVer\":1,\"InsId\":\"-1\",\"MarkInfo\":[{\"CoordinateInfo\":\"{CoordInfo}\",\"DrawCode\":\"\",\"Id\":{MarkId},\"MarkImg\":\"{MarkImg}\",\"CodeType\":1,\"MarkTxt\":\"{MarkText}\",\"OptType\":{OptType},\"UserId\":1,\"UserName\":\"管理员\"}],\"SessionKey\":\"YOUR_SESSION_KEY\"}";
                // 打开指定目录下指定图纸文件，文件名为之前指定的“sample.dwg”
                String dwgFile = DwgViewer.dwgDir + "sample.dwg";

                // 实例化DwgViewer对象，然后调用openDrawingWithMarks方法打开图纸
                DwgViewer dwg = new DwgViewer();
                dwg.initialize(getActivity());

                // 第2个参数为图纸路径，第3个参数为图纸打开后的页面标题，第4个参数为批注人员标识，第5个参数为批注人员类型
                dwg.openDrawingWithMarks(getActivity(), dwgFile, "sample.dwg", markUser, markType, false, queryUrl, saveUrl, delUrl, jStr);
            }
        });

        browseButton = rootView.findViewById(R.id.btBrowserDwg);
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Build the GET_CONTENT intent for any openable file
                Intent target = new Intent(Intent.ACTION_GET_CONTENT);
                // Accepts any openable file type; whether it is a drawing is checked only after
                // selection, by extension, in onActivityResult.
                target.setType("*/*");
                target.addCategory(Intent.CATEGORY_OPENABLE);
                // Create the chooser Intent
                Intent intent = Intent.createChooser(target,"请选择一个图纸文件");
                try {
                    // If no app can handle the chooser, ActivityNotFoundException is caught and
                    // the click has no visible effect.
                    startActivityForResult(intent, REQUEST_PICK_FILE);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        markSetButton = rootView.findViewById(R.id.btMarkSet);
        markSetButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view){
                // 设置批注使用的用户标识和批注人员类型
                markUser = "test";
                markType = 2;

                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("批注文字")
                        .setMessage("已将批注用户设置为test，批注颜色为黄色，请再次批注看效果！")
                        .setNeutralButton("确定", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        getTextButton = rootView.findViewById(R.id.btGetText);
        getTextButton.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View view){
                // 实例化DwgViewer对象
                DwgViewer dwg = new DwgViewer();

                // 指定图纸路径文件名
                String drawingName = DwgViewer.dwgDir + "sample.dwg";

                //  批注使用的用户标识
                markUser = "";

                //  读取指定图纸中指定用户的批注文字
                String markText = dwg.readMarkText(drawingName, markUser);

                // 显示读取到的批注文字
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("批注文字")
                        .setMessage(markText)
                        .setNeutralButton("确定", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for REQUEST_PICK_FILE is handled; cancelled picks and other
        // request codes go straight to the super call at the end.
        if (requestCode == REQUEST_PICK_FILE && resultCode == Activity.RESULT_OK)
        {
            // If the file selection was successful
            // Get the URI of the selected file
            final Uri uri = data.getData();

            // Get the file path from the URI
            String path = FileUtils.getPath(getActivity(), uri);
            if(path == "") {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("选择文件失败！")
                        .setNeutralButton("确定", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
                return ;
            }

            // Takes the last four characters and lowercases them, e.g. "/sdcard/Plan.DWG" gives
            // ".dwg" and opens, while "site.dxf" gives ".dxf" and shows the not-a-drawing alert.
            String suffix = path.substring(path.length()-4, path.length());
            suffix = suffix.toLowerCase();
            if((suffix.equals(".dwg") || suffix.equals(".dwf"))) {
                // 打开路径为path的图纸文件
                DwgViewer dwg = new DwgViewer();

                dwg.initialize(getActivity());

                // 第2个参数为图纸路径，第3个参数为图纸打开后的页面标题
                dwg.openMarkedDrawing(getActivity(), path, "图纸浏览", markUser, markType);
            }
            else {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle("提醒")
                        .setMessage("选择的文件不是图纸文件！")
                        .setNeutralButton("确定", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).show();
            }

        }

        // Reached for every result except the failure alert path above, whose early return skips
        // it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
