/*
 * Shows a drawing file in a natively rendered view and lets the user pan, zoom, orbit, rotate,
 * toggle layers, switch layouts and render modes, draw pen marks, place text and cloud marks,
 * delete marks, and measure lengths and areas. onCreate picks a layout from the intent's mode,
 * starts the native library and opens the file on a background thread. On success that thread
 * attaches the button listeners and posts state loading and a render through messageHandler, whose
 * handleMessage branches on arg1 codes. Raw touches go first to onTouchEvent, which updates
 * touchMode for drags, then to a GestureDetector whose listener handles taps for marking and
 * measuring. touchMode, clickCount, mode and modified are shared by all these paths, and native
 * state is closed only when the activity is finishing.
 */
package com.quatevik.cadview;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.opendesign.android.TeighaDWGJni;
import com.ralvotix.base.BaseAdActivity;
import com.quatevik.cadviewer.DwgViewer;
import com.quatevik.cadviewer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Base viewer screen for a drawing file, driven through the static TeighaDWGJni calls. Subclasses
 * may override onOpenFinished and the cloud callbacks. The intent extras chosen in onCreate
 * decide which layout is shown and which mark buttons exist.
 */
public class CADViewerDwgActivity extends BaseAdActivity {
    /**
     * Rendering view, bound to this activity in onCreate; handlers ask it to render or repaint
     * after each native change.
     */
    public CADViewerDwgView teighaView;
    public TextView drawingNameView;
    /**
     * Non-cancelable progress dialog shown while the file opens. Its dismiss listener calls
     * onOpenFinished whenever it is dismissed, including the failure path in handleMessage.
     */
    public ProgressDialog openingDialog;
    public ImageView backButton;
    public ImageView fullScreenButton;
    public ImageView regenButton;
    public FrameLayout titleFrame;
    public FrameLayout toolbarFrame;
    public HorizontalScrollView toolbarScroll;
    public ImageView layersButton;
    public LinearLayout layersPanel;
    public ListView layerList;
    public ImageView layoutButton;
    public ImageView viewModeButton;
    public ImageView markTextButton;
    public ImageView markDeleteButton;
    public ImageView penButton;
    public ImageView saveButton;
    public ImageView lengthButton;
    public ImageView areaButton;
    /**
     * Created only when a layout is picked from the layout dialog, so it stays null until the
     * first switch.
     */
    public ProgressDialog switchingDialog;
    /**
     * Flipped by each plain tap in onSingleTapConfirmed: while it is false the next tap hides the
     * title and toolbar and sets it to true; while it is true the next tap shows them and sets it
     * back to false.
     */
    public boolean toolbarVisible = false;
    public Animator toolbarAnimator;
    public Animator layersAnimator;
    public Animator viewAnimator;
    /**
     * Set after a pen stroke, a text mark, or a delete outside cloud mode. The back button asks
     * about saving only while it is true, and the save dialog's OK clears it.
     */
    public boolean modified = false;
    /**
     * Chooses TeighaDWGJni.openSafe over TeighaDWGJni.open on the open thread.
     */
    public boolean safeOpen = false;
    public String filePath;
    /**
     * Layout names joined with "|", read from native after opening; the layout dialog splits them
     * and uses currentLayout as the checked index.
     */
    public String layouts;
    public int currentLayout = 0;
    /**
     * Index into the viewmode_items array, used both as the checked item and as the value passed
     * to viewSetRenderMode.
     */
    public int renderMode = 0;
    /**
     * Counts the taps within the current multi-tap mark or measurement. Every mode button and
     * every finished or cancelled operation resets it to 0.
     */
    public int clickCount = 0;
    /**
     * One of MODE_VIEW, MODE_MARK or MODE_CLOUD from the intent. It decides the layout, which
     * buttons exist, and how text marks and deletes are completed.
     */
    public int mode = MODE_VIEW;
    public String markUser = "";
    /**
     * Passed together with markUser to markSetInfo each time a pen or text mark is started.
     */
    public int markColor = 1;
    /**
     * One map per layer, with keys "layerName" and "layerState"; a state of "1" is shown as
     * selected. Shared by LayerAdapter and the layer item-click toggle.
     */
    public List<Map<String, Object>> layerItems;
    public LayerAdapter layerAdapter;

    /**
     * Current interaction, one of the STATE_ constants. onTouchEvent sets and clears the drag
     * states; mode buttons and the gesture listener set and clear the marking and measuring
     * states.
     */
    public int touchMode = STATE_IDLE;
    public GestureDetector gestureDetector;
    /**
     * Last pointer position used by pan and orbit. Each move advances it by that move's delta, so
     * the native calls receive increments, not totals.
     */
    public PointF touchStart = new PointF();
    public PointF pinchCenter = new PointF();
    /**
     * Holds the pixel distance between the first two pointers at the last zoom step, not a ratio;
     * each move divides the new distance by it.
     */
    public float pinchScale = 1.0f;
    /**
     * Angle in degrees of the line from pointer 1 to pointer 0 at the last rotation step.
     */
    public float rotateAngle = 0.0f;
    /**
     * Filled with the first two pointer positions when a second pointer goes down, and nulled on
     * every down and up. Here only its non-null state is read, as the gate for three-finger
     * rotation.
     */
    public float[] touchPoints = null;

    /**
     * First two tap positions of a cloud mark, kept across taps and read again inside the text
     * dialog callback.
     */
    public float cloudStartX;
    public float cloudStartY;
    public float cloudEndX;
    public float cloudEndY;
    /**
     * Time in milliseconds of the last pan or pen down. It is -1 after a double tap starts
     * orbiting, so a third quick tap pans instead of orbiting again.
     */
    public long lastTapTime = -1;
    public int ttfToShx = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PAN = 1;
    public static final int STATE_ZOOM = 2;
    public static final int STATE_ORBIT = 3;
    public static final int STATE_PEN = 4;
    public static final int STATE_MARK_TEXT = 5;
    public static final int STATE_MARK_DELETE = 6;
    public static final int STATE_MEASURE_LENGTH = 7;
    public static final int STATE_MEASURE_AREA = 8;

    /**
     * Values of the intent's "mode" extra; any other value gets the plain view layout.
     */
    private static final int MODE_VIEW = 0;
    private static final int MODE_MARK = 1;
    private static final int MODE_CLOUD = 2;

    /**
     * Codes carried in Message.arg1, not Message.what. MSG_OPEN_COMPLETE is 0, the default arg1 of
     * sendEmptyMessage, so it lands in the final else branch of handleMessage.
     */
    private static final int MSG_OPEN_COMPLETE = 0;
    private static final int MSG_OPEN_FAILED = 119;
    private static final int MSG_RENDER_READY = 120;
    private static final int MSG_CLOUD_TEXT = 122;
    private static final int MSG_MODIFIED_EXIT = 121;
    private static final int MSG_BASE_MAP_READY = 123;

    /**
     * Hook run each time openingDialog is dismissed; empty here so subclasses can override it.
     */
    public void onOpenFinished() {}

    /**
     * Cloud-mode hook that receives the index markDel returned; in cloud mode a delete does not
     * set modified.
     */
    public void onCloudMarkDeleted(int markId) {}

    /**
     * Cloud-mode hook that receives the typed text and the string markCloudText returned.
     */
    public void onCloudTextAdded(String text, String markData) {}

    /**
     * Built with the no-argument Handler constructor during field initialization, so it runs on
     * the looper of the thread that constructs the activity. The open thread sends to it so that
     * UI work happens there.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // dispatchMessage runs posted Runnables as well as messages, so an exception in
            // loadViewerState or in any branch below is printed and dropped instead of ending the
            // process.
            try {
                super.dispatchMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Any arg1 not matched below, including 0 from a completed open, triggers a full
            // render.
            if (msg.arg1 == MSG_OPEN_FAILED) {
                dismissOpeningDialog();
                new AlertDialog.Builder(CADViewerDwgActivity.this)
                        .setTitle(R.string.ask_notice)
                        .setMessage(R.string.mes_openerr)
                        .setNeutralButton(R.string.ask_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity closes once the user acknowledges the open error.
                                finish();
                            }
                        }).show();
            } else if (msg.arg1 == MSG_RENDER_READY) {
                teighaView.requestRender();
            } else if (msg.arg1 == MSG_MODIFIED_EXIT) {
                // Shown when back is pressed with unsaved changes. The positive button saves
                // through saveDwg before finishing, the negative one finishes without saving, and
                // both close the activity.
                new AlertDialog.Builder(CADViewerDwgActivity.this)
                        .setTitle("询问")
                        .setMessage("文件已被修改，是否保存？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TeighaDWGJni.saveDwg();
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }).show();
            } else if (msg.arg1 == MSG_CLOUD_TEXT) {
                // Ends the native cross-hair state, then repaints so the cross disappears.
                TeighaDWGJni.crossEnd();
                teighaView.requestRender();
            } else if (msg.arg1 == MSG_BASE_MAP_READY) {
                // nothing to do for this message
            } else {
                renderViewer();
            }
        }

    };

    /**
     * Delegates a full drawing pass to the view; reached by every unmatched message code.
     */
    public void renderViewer() {
        teighaView.renderDrawing();
    }

    /**
     * This and the following helpers look up a resource of one type by name at runtime.
     * getIdentifier returns 0 when no such resource exists in this package, so callers must check
     * for 0 before using the id.
     */
    public static int getStringResId(Context context, String resName) {
        return context.getResources()
                .getIdentifier(resName, "string", context.getPackageName());
    }

    public static int getLayoutResId(Context context, String resName) {
        return context.getResources()
                .getIdentifier(resName, "layout", context.getPackageName());
    }

    public static int getIdResId(Context context, String resName) {
        return context.getResources()
                .getIdentifier(resName, "id", context.getPackageName());
    }

    public static int getDrawableResId(Context context, String resName) {
        return context.getResources()
                .getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static int getRawResId(Context context, String resName) {
        return context.getResources()
                .getIdentifier(resName, "raw", context.getPackageName());
    }

    /**
     * Hiding also closes the layers panel and deselects its button, so the panel is not left open
     * over a hidden toolbar.
     */
    public final void applyToolbarVisibility(boolean visible) {
        if (visible) {
            titleFrame.setVisibility(View.VISIBLE);
            toolbarFrame.setVisibility(View.VISIBLE);
        } else {
            titleFrame.setVisibility(View.GONE);
            toolbarFrame.setVisibility(View.GONE);
            if (layersButton.isSelected()) {
                layersPanel.setVisibility(View.GONE);
                layersButton.setSelected(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt and getBoolean return 0 or false for absent keys, so a launch without "mode"
        // opens the plain view layout with safeOpen off.
        Bundle extras = getIntent().getExtras();
        filePath = extras.getString("file");
        String fileName = extras.getString("name");
        mode = extras.getInt("mode");
        markUser = extras.getString("markuser");
        markColor = extras.getInt("markcolor");
        extras.getBoolean("IsViewMode");
        safeOpen = extras.getBoolean("safeopen");
        ttfToShx = extras.getInt("ttfToShx");
        extras.getString("ViewMarkUrl");
        extras.getString("AddMarkUrl");
        extras.getString("DelMarkUrl");
        extras.getString("ExtentData");
        // Each layout carries a different button set. Fields for buttons not in the chosen layout
        // stay null: lengthButton is null-checked later, and only MODE_MARK wires up penButton and
        // saveButton.
        if (mode == MODE_CLOUD) {
            setContentView(R.layout.dwg_cloud);
            markTextButton = findViewById(R.id.markTextButton);
            markDeleteButton = findViewById(R.id.markDelButton);
        } else if (mode == MODE_MARK) {
            setContentView(R.layout.dwg_marker);
            penButton = findViewById(R.id.markPenButton);
            markTextButton = findViewById(R.id.markTextButton);
            markDeleteButton = findViewById(R.id.markDelButton);
            saveButton = findViewById(R.id.save_Button);
            lengthButton = findViewById(R.id.full_calLength);
            areaButton = findViewById(R.id.full_calArea);

        } else {
            setContentView(R.layout.dwg_view);
            lengthButton = findViewById(R.id.full_calLength);
            areaButton = findViewById(R.id.full_calArea);
        }
        titleFrame = findViewById(R.id.id_title);
        toolbarFrame = findViewById(R.id.mainToolbarFrame);
        teighaView = findViewById(R.id.teigha_view);
        fullScreenButton = findViewById(R.id.full_screenButton);
        regenButton = findViewById(R.id.mainRegenButton);
        backButton = findViewById(R.id.back_Button);
        toolbarScroll = findViewById(R.id.mainToolbarScrollView);
        drawingNameView = findViewById(R.id.drawing_name);
        layersButton = findViewById(R.id.mainLayersButton);
        layersPanel = findViewById(R.id.toolbar_layers);
        layerList = findViewById(R.id.lvLayers);
        layoutButton = findViewById(R.id.mainLayoutButton);
        viewModeButton = findViewById(R.id.mainViewModeButton);
        gestureDetector = new GestureDetector(this, new MyGestureListener(this));
        // The native library is initialized with the font directory before the view is bound and
        // the file is opened.
        TeighaDWGJni.init(DwgViewer.fontDir);
        teighaView.setDwgView(this);
        switchingDialog = null;
        toolbarVisible = false;
        drawingNameView.setText(fileName);

        // The last argument makes the dialog non-cancelable, so the screen stays blocked until the
        // open ends.
        openingDialog = ProgressDialog.show(this, "",
                getString(R.string.mes_opening) + " " + fileName + " ...", true, false);
        openingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                onOpenFinished();
            }
        });
        // Opening runs off the main thread, and results reach the UI through messageHandler.
        new Thread(new Runnable() {
            public void run() {
                boolean isOpen = false;
                if (safeOpen) {
                    isOpen = TeighaDWGJni.openSafe(filePath);
                } else {
                    isOpen = TeighaDWGJni.open(filePath);
                }

                if (isOpen) {
                    // Listeners are attached only after a successful open, so the buttons do
                    // nothing before then or after a failure.
                    setupClickListeners();
                    // The post and the empty message go to the same handler queue in order, so
                    // layouts, render mode and the layer list are loaded before the first render
                    // runs.
                    messageHandler.post(CADViewerDwgActivity.this::loadViewerState);
                    messageHandler.sendEmptyMessage(MSG_OPEN_COMPLETE);
                } else {
                    Message msg = Message.obtain();
                    msg.arg1 = MSG_OPEN_FAILED;
                    messageHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Runs on the handler's thread. It reads the layout names, the current layout index and the
     * render mode from native, then builds the layer list and installs a fresh adapter.
     */
    public final void loadViewerState() {
        layouts = TeighaDWGJni.viewGetLayouts();
        currentLayout = TeighaDWGJni.viewGetCurrLayout();
        renderMode = TeighaDWGJni.viewGetRenderMode();
        layerItems = readLayers();
        layerAdapter = new LayerAdapter(this);
        layerList.setAdapter(layerAdapter);
    }

    /**
     * Each viewGetLayer call returns the next layer as "name#state" and an empty string after the
     * last one, which ends the loop; null gives an empty list. For example, "Walls#1" yields name
     * "Walls" and state "1".
     */
    public final List<Map<String, Object>> readLayers() {
        List<Map<String, Object>> layers = new ArrayList<Map<String, Object>>();
        String layer;
        layer = TeighaDWGJni.viewGetLayer();

        if (layer == null)
            return layers;

        while (layer.length() > 0) {
            String[] tokens = layer.split("#");
            String name = tokens[0];
            String state = tokens[1];
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("layerName", name);
            item.put("layerState", state);
            layers.add(item);
            layer = TeighaDWGJni.viewGetLayer();
        }

        return layers;
    }

    /**
     * Dismisses only while the dialog is showing, so a repeated call does nothing.
     */
    public void dismissOpeningDialog() {
        if (openingDialog.isShowing())
            openingDialog.dismiss();
    }

    /**
     * The layer, layout and render-mode listeners are always attached. The mark and measure
     * listeners depend on mode and match the buttons found in onCreate.
     */
    public final void setupClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With changes pending, the save question is raised through the handler; otherwise
                // the activity closes at once.
                if (modified) {
                    Message msg = Message.obtain();
                    msg.arg1 = MSG_MODIFIED_EXIT;
                    messageHandler.sendMessage(msg);
                } else {
                    finish();
                }
            }

        });

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TeighaDWGJni.viewExtent();
            }
        });

        regenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TeighaDWGJni.viewRegen();
            }
        });

        // The button's selected state doubles as the open flag of the layers panel.
        layersButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (layersButton.isSelected()) {
                    layersPanel.setVisibility(View.GONE);
                    layersButton.setSelected(false);
                } else {
                    layersPanel.setVisibility(View.VISIBLE);
                    layersButton.setSelected(true);
                }
            }
        });

        layerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The visibility toggle reads the row's own views and stores the new state in
                // layerItems too, so a rebuilt row shows it.
                TextView txtName = view.findViewById(R.id.layerNameLbl);
                // The name is read from the tapped row's label, not from layerItems, and is passed
                // to viewSetLayer with 1 to show the layer or 0 to hide it.
                String lname = txtName.getText().toString();
                ImageView img = view.findViewById(R.id.layerState);
                if (img.isSelected()) {
                    img.setSelected(false);
                    TeighaDWGJni.viewSetLayer(lname, 0);
                    layerItems.get(position).put("layerState", "0");
                } else {
                    img.setSelected(true);
                    TeighaDWGJni.viewSetLayer(lname, 1);
                    layerItems.get(position).put("layerState", "1");
                }
            }
        });

        layoutButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The position of each name in items is the layout index passed to viewSetLayout.
                // For example, "Model|Layout1" gives two items, and picking the second sets
                // currentLayout to 1.
                StringTokenizer tokenizer = new StringTokenizer(layouts, "|");
                String[] items = new String[tokenizer.countTokens()];
                int index = 0;
                while (tokenizer.hasMoreTokens()) {
                    items[index] = tokenizer.nextToken();
                    index++;
                }

                new AlertDialog.Builder(CADViewerDwgActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(items, currentLayout,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        currentLayout = which;
                                        dialog.dismiss();
                                        // The progress dialog is shown before the native switch
                                        // and onLayoutChanged; it stays up until
                                        // dismissSwitchingDialog runs.
                                        switchingDialog = ProgressDialog.show(
                                                CADViewerDwgActivity.this, "", "正在切换...", true, false);
                                        TeighaDWGJni.viewSetLayout(currentLayout);
                                        teighaView.onLayoutChanged();
                                    }
                                })
                        .setNegativeButton(R.string.ask_cancel, null).show();
            }
        });

        viewModeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] items = getResources().getStringArray(R.array.viewmode_items);
                new AlertDialog.Builder(CADViewerDwgActivity.this)
                        .setSingleChoiceItems(items, renderMode,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        // The chosen list index is passed to native directly as
                                        // the render mode.
                                        renderMode = which;
                                        dialog.dismiss();
                                        TeighaDWGJni.viewSetRenderMode(renderMode);
                                    }
                                })
                        .setNegativeButton(R.string.ask_cancel, null).show();
            }
        });

        // In cloud mode the text button starts a three-tap cloud mark and the delete button arms a
        // single delete; markSetInfo hands user and color to native before the taps.
        if (mode == MODE_CLOUD) {
            markTextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Each mode button resets clickCount so that a half-finished tap sequence from
                    // another mode does not carry over.
                    touchMode = STATE_MARK_TEXT;
                    clickCount = 0;
                    markTextButton.setSelected(true);
                    markDeleteButton.setSelected(false);
                    TeighaDWGJni.markSetInfo(markUser, markColor);
                    Toast.makeText(getApplicationContext(), "请指定云线第一点位置", Toast.LENGTH_SHORT)
                            .show();
                }
            });
            markDeleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    touchMode = STATE_MARK_DELETE;
                    clickCount = 0;
                    markTextButton.setSelected(false);
                    markDeleteButton.setSelected(true);
                }
            });
        } else if (mode == MODE_MARK) {
            penButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Arms a single stroke: the next down starts it in native, moves extend it,
                    // and the first pointer up ends it and returns to idle.
                    touchMode = STATE_PEN;
                    clickCount = 0;
                    markTextButton.setSelected(false);
                    penButton.setSelected(true);
                    markDeleteButton.setSelected(false);
                    TeighaDWGJni.markSetInfo(markUser, markColor);
                }
            });
            markTextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    touchMode = STATE_MARK_TEXT;
                    clickCount = 0;
                    penButton.setSelected(false);
                    markTextButton.setSelected(true);
                    markDeleteButton.setSelected(false);
                    TeighaDWGJni.markSetInfo(markUser, markColor);
                    Toast.makeText(getApplicationContext(), "请指定标注位置", Toast.LENGTH_SHORT).show();
                }
            });
            markDeleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    touchMode = STATE_MARK_DELETE;
                    clickCount = 0;
                    penButton.setSelected(false);
                    markTextButton.setSelected(false);
                    markDeleteButton.setSelected(true);
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The notice appears only when saveDwg reports success. modified is cleared
                    // when OK is pressed, not by the save itself; a failed save shows nothing.
                    if (TeighaDWGJni.saveDwg()) {
                        new AlertDialog.Builder(CADViewerDwgActivity.this)
                                .setTitle(R.string.ask_notice)
                                .setMessage(R.string.mes_saveok)
                                .setNeutralButton(R.string.ask_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        modified = false;
                                    }
                                }).show();
                    }
                }
            });
        }
        // Present only in the view and mark layouts. areaButton is looked up alongside
        // lengthButton in both, so one null check covers both buttons.
        if (lengthButton != null) {
            lengthButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    touchMode = STATE_MEASURE_LENGTH;
                    clickCount = 0;
                    areaButton.setSelected(false);
                    lengthButton.setSelected(true);
                    Toast.makeText(getApplicationContext(), "请指定第一点位置", Toast.LENGTH_SHORT)
                            .show();
                }
            });
            areaButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    touchMode = STATE_MEASURE_AREA;
                    clickCount = 0;
                    lengthButton.setSelected(false);
                    areaButton.setSelected(true);
                    Toast.makeText(getApplicationContext(), "请指定第一点位置", Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    /**
     * Midpoint of the first two pointers; for example, (100,200) and (300,400) give (200,300).
     */
    public final void computeMidpoint(PointF point, MotionEvent event) {
        float tx0 = event.getX(0);
        float tx1 = event.getX(1);
        float ty0 = event.getY(0);
        float ty1 = event.getY(1);

        point.set((tx0 + tx1) / 2, (ty0 + ty1) / 2);
    }

    /**
     * atan2 gives degrees in -180..180 for the vector from pointer 1 to pointer 0; for example,
     * pointer 0 at (100,100) and pointer 1 at (0,0) give 45.
     */
    public final float getPointerAngle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /**
     * Euclidean distance between the first two pointers; for example, (0,0) and (30,40) give 50.
     */
    public final float getPointerDistance(MotionEvent event) {
        float tx0 = event.getX(0);
        float tx1 = event.getX(1);
        float ty0 = event.getY(0);
        float ty1 = event.getY(1);
        float distX = tx0 - tx1;
        float distY = ty0 - ty1;

        return (float) Math.sqrt(distX * distX + distY * distY);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void dismissSwitchingDialog() {
        // The null check covers the time before any layout switch has created the dialog.
        if (switchingDialog != null) {
            switchingDialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer-index bits, so POINTER_DOWN and POINTER_UP match
        // whichever pointer caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                touchStart.set(event.getX(), event.getY());

                // A pen down starts the native stroke and also counts as a tap time for the
                // double-tap check.
                if (touchMode == STATE_PEN) {
                    TeighaDWGJni.penDown(event.getX(), event.getY());
                    touchPoints = null;
                    lastTapTime = currentTime;
                } else if (touchMode == STATE_MARK_TEXT || touchMode == STATE_MARK_DELETE
                        || touchMode == STATE_MEASURE_LENGTH || touchMode == STATE_MEASURE_AREA) {
                    // taps in marking and measuring modes are handled by the gesture listener
                } else {
                    // A second down within 250 ms while idle, on a view that can rotate, starts
                    // orbiting. For example, a down at 1000 ms pans and stores 1000; the up
                    // returns to idle; a down at 1200 ms gives 200 < 250, so it orbits and stores
                    // -1.
                    if (currentTime - lastTapTime < 250 && touchMode == STATE_IDLE
                            && TeighaDWGJni.viewCanRotate()) {
                        touchMode = STATE_ORBIT;
                        lastTapTime = -1;
                    } else {
                        touchMode = STATE_PAN;
                        lastTapTime = currentTime;
                    }
                    touchPoints = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the fingers are more than 10 px apart, which keeps the
                // later division away from tiny distances; otherwise the current mode stays.
                pinchScale = getPointerDistance(event);
                if (pinchScale > 10) {
                    computeMidpoint(pinchCenter, event);
                    touchMode = STATE_ZOOM;
                }
                // Recorded so that a following three-pointer move is allowed to rotate.
                touchPoints = new float[4];
                touchPoints[0] = event.getX(0);
                touchPoints[1] = event.getX(1);
                touchPoints[2] = event.getY(0);
                touchPoints[3] = event.getY(1);
                rotateAngle = getPointerAngle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == STATE_PAN) {
                    float dx = event.getX() - touchStart.x;
                    float dy = event.getY() - touchStart.y;
                    // Sends only the movement since the previous event, then moves touchStart to
                    // the current point.
                    TeighaDWGJni.viewTranslate(dx, dy);
                    touchStart.x += dx;
                    touchStart.y += dy;
                } else if (touchMode == STATE_ORBIT) {
                    float dx = event.getX() - touchStart.x;
                    float dy = event.getY() - touchStart.y;
                    // Pixels are converted to density-independent units and halved, then treated
                    // as degrees. For example, 60 px at density 3.0 gives 20 dp, which gives 10
                    // degrees, about 0.1745 rad.
                    DisplayMetrics dm = new DisplayMetrics();
                    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float fDensity = dm.density;
                    TeighaDWGJni.viewOrbit((float) Math.toRadians(dx / fDensity / 2),
                            (float) Math.toRadians(dy / fDensity / 2));
                    touchStart.x += dx;
                    touchStart.y += dy;
                } else if (touchMode == STATE_ZOOM) {
                    float distance = getPointerDistance(event);
                    if (distance > 10) {
                        // The scale is incremental: going from 200 to 220 px passes 1.1 and stores
                        // 220, and a following move to 242 passes 1.1 again. Moves at 10 px or
                        // less are skipped.
                        float scale = distance / pinchScale;
                        Log.e("cad","scale "+scale);
                        TeighaDWGJni.viewScale(scale);
                        pinchScale = distance;
                    }
                } else if (touchMode == STATE_PEN) {
                    float nowx = event.getX();
                    float nowy = event.getY();
                    TeighaDWGJni.penMove(nowx, nowy);
                }
                // Rotation needs exactly three pointers and uses the angle change between the
                // first two. For example, going from 30 to 40 degrees passes about 0.1745 rad to
                // viewRotate.
                if (touchPoints != null && event.getPointerCount() == 3) {
                    float dAngle = getPointerAngle(event);
                    float dR = dAngle - rotateAngle;

                    if (TeighaDWGJni.viewCanRotate()) {
                        TeighaDWGJni.viewRotate((float) Math.toRadians(dR));
                    }
                    rotateAngle = dAngle;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // The first pointer lifting ends the stroke. Pen mode then returns to idle, so the
                // pen button must be pressed again for each stroke, and a repaint is requested.
                if (touchMode == STATE_PEN) {
                    TeighaDWGJni.penUp(event.getX(), event.getY());
                    touchMode = STATE_IDLE;
                    penButton.setSelected(false);
                    modified = true;
                    Message msg = Message.obtain();
                    msg.arg1 = MSG_RENDER_READY;
                    messageHandler.sendMessage(msg);
                } else if (touchMode == STATE_MARK_TEXT || touchMode == STATE_MARK_DELETE
                        || touchMode == STATE_MEASURE_LENGTH || touchMode == STATE_MEASURE_AREA) {
                    // marking and measuring modes stay active until the gesture listener ends them
                } else {
                    // Lifting any pointer ends pan, zoom or orbit; with a finger still down, later
                    // moves do nothing until a new down.
                    touchMode = STATE_IDLE;
                }
                touchPoints = null;
                break;
        }
        // Every event also reaches the detector after touchMode was updated above, so the listener
        // sees the new mode, for example orbit set on a second quick down.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Native state is torn down only when the activity is finishing, not when it is destroyed
        // for a configuration change.
        if (this.isFinishing()) {
            teighaView.release();
            TeighaDWGJni.close();
            TeighaDWGJni.finit();
        }
    }

    @Override
    public void finalize() {

    }

    /**
     * Handles confirmed single taps and double taps. It advances the multi-tap mark and measure
     * sequences through clickCount and toggles the bars when no such mode is armed.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        public MyGestureListener(Context ctx) {
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // A double tap finishes area measurement by closing the polygon. A double tap in any
            // other mode only resets to idle, except orbit, which the second quick down in view
            // mode has just started for the drag that follows.
            if (touchMode == STATE_ORBIT) {
                // The detector calls this for the down, the moves and the up of the second tap.
                // Returning here keeps the orbit that onTouchEvent set on that same down.
                return false;
            }
            // The double-tap point closes the polygon. The detector does not confirm single taps
            // that form a double tap, so the earlier vertices come only from confirmed single
            // taps.
            if (touchMode == STATE_MEASURE_AREA) {
                float tx = e.getX();
                float ty = e.getY();
                areaButton.setSelected(false);
                TeighaDWGJni.crossClosed(tx, ty);
                float area = TeighaDWGJni.calcArea(0, 0);
                String strMessage = String.format("所选区域面积为：%.2f", area);
                Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_LONG).show();
            }

            // Later calls for the same double tap find the mode already idle and only repeat this
            // reset.
            touchMode = STATE_IDLE;
            clickCount = 0;
            return false;

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (touchMode == STATE_MARK_DELETE) {
                // Delete is one-shot: the mode returns to idle before the hit test, whether or not
                // a mark is found.
                touchMode = STATE_IDLE;
                clickCount = 0;
                markDeleteButton.setSelected(false);
                float tx = e.getX();
                float ty = e.getY();
                // Returns the index of the removed mark, or a negative value when no mark is under
                // the tap.
                int at = TeighaDWGJni.markDel(tx, ty);
                if (at >= 0) {
                    if (mode == MODE_CLOUD) {
                        onCloudMarkDeleted(at);
                    } else {
                        modified = true;
                    }
                    Message msg = Message.obtain();
                    msg.arg1 = MSG_RENDER_READY;
                    messageHandler.sendMessage(msg);
                } else {
                    Toast.makeText(getApplicationContext(), "没有选中标注实体！", Toast.LENGTH_SHORT).show();
                }
            } else if (touchMode == STATE_MEASURE_LENGTH) {
                // The first tap anchors the measurement; the second adds the end point, reads the
                // length and returns to idle.
                clickCount++;
                if (clickCount == 1) {
                    float tx = e.getX();
                    float ty = e.getY();
                    TeighaDWGJni.crossFirst(tx, ty);
                    Toast.makeText(getApplicationContext(), "请指定第二点位置", Toast.LENGTH_SHORT).show();
                } else {
                    float tx = e.getX();
                    float ty = e.getY();
                    TeighaDWGJni.crossNext(tx, ty);
                    touchMode = STATE_IDLE;
                    clickCount = 0;
                    lengthButton.setSelected(false);
                    float len = TeighaDWGJni.calcLength(tx, ty);
                    String strMessage = String.format("两点之间的长度为：%.2f", len);
                    Toast.makeText(getApplicationContext(), strMessage, Toast.LENGTH_LONG).show();
                }
            } else if (touchMode == STATE_MEASURE_AREA) {
                // Each confirmed tap adds a vertex, and the mode stays armed until a double tap
                // closes the area.
                clickCount++;
                if (clickCount == 1) {
                    float tx = e.getX();
                    float ty = e.getY();
                    TeighaDWGJni.crossFirst(tx, ty);
                    Toast.makeText(getApplicationContext(), "请指定下一个点位置，双击结束", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    float tx = e.getX();
                    float ty = e.getY();
                    TeighaDWGJni.crossNext(tx, ty);
                }
            } else if (touchMode == STATE_MARK_TEXT && mode == MODE_MARK) {
                // The first tap places the anchor cross and starts the text mark; the second picks
                // where the text goes and opens the input dialog.
                clickCount++;
                if (clickCount == 1) {
                    float tx = e.getX();
                    float ty = e.getY();
                    TeighaDWGJni.markCross(tx, ty);
                    TeighaDWGJni.markTextFirst(tx, ty);
                    Toast.makeText(getApplicationContext(), "请指定信息显示位置", Toast.LENGTH_SHORT).show();
                } else {
                    final float tx = e.getX();
                    final float ty = e.getY();
                    touchMode = STATE_IDLE;
                    clickCount = 0;
                    markTextButton.setSelected(false);
                    TeighaDWGJni.markCross(tx, ty);
                    final EditText edit = new EditText(CADViewerDwgActivity.this);
                    AlertDialog.Builder alert = new AlertDialog.Builder(CADViewerDwgActivity.this);
                    alert.setTitle("文字标注").setView(edit)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {
                                            String text = edit.getText().toString();
                                            // Empty text adds no mark, but the cross is cleared
                                            // and a repaint requested either way; Cancel clears
                                            // the cross without requesting a repaint.
                                            if (!"".equals(text)) {
                                                WindowManager wm = getWindowManager();
                                                DisplayMetrics metrics = new DisplayMetrics();
                                                wm.getDefaultDisplay().getMetrics(metrics);
                                                // The screen height in pixels is passed to native
                                                // along with the text.
                                                float height = metrics.heightPixels;
                                                TeighaDWGJni.markTextSecond(text, tx, ty,
                                                        height);
                                                modified = true;
                                            }
                                            TeighaDWGJni.markCrossClear();
                                            Message msg = Message.obtain();
                                            msg.arg1 = MSG_RENDER_READY;
                                            messageHandler.sendMessage(msg);
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {
                                            TeighaDWGJni.markCrossClear();
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                }
            } else if (touchMode == STATE_MARK_TEXT && mode == MODE_CLOUD) {
                // Three taps: first corner, opposite corner, then the position of the text, after
                // which the input dialog opens.
                clickCount++;
                if (clickCount == 1) {
                    cloudStartX = e.getX();
                    cloudStartY = e.getY();
                    TeighaDWGJni.markCross(cloudStartX, cloudStartY);
                    Toast.makeText(getApplicationContext(), "请指定云线第二点位置", Toast.LENGTH_SHORT)
                            .show();
                } else if (clickCount == 2) {
                    cloudEndX = e.getX();
                    cloudEndY = e.getY();
                    TeighaDWGJni.markCross(cloudEndX, cloudEndY);
                    Toast.makeText(getApplicationContext(), "请指定批注文字位置", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    final float tx = e.getX();
                    final float ty = e.getY();
                    touchMode = STATE_IDLE;
                    clickCount = 0;
                    markTextButton.setSelected(false);
                    TeighaDWGJni.markCross(tx, ty);
                    final EditText edit = new EditText(CADViewerDwgActivity.this);
                    AlertDialog.Builder alert = new AlertDialog.Builder(CADViewerDwgActivity.this);
                    alert.setTitle("文字标注").setView(edit)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {
                                            String text = edit.getText().toString();
                                            if (!"".equals(text)) {
                                                WindowManager wm = getWindowManager();
                                                DisplayMetrics metrics = new DisplayMetrics();
                                                wm.getDefaultDisplay().getMetrics(metrics);
                                                float height = metrics.heightPixels;
                                                // The string returned by native is passed to
                                                // onCloudTextAdded and shown in a toast.
                                                String pageView = TeighaDWGJni.markCloudText
                                                        (text, cloudStartX, cloudStartY,
                                                                cloudEndX, cloudEndY,
                                                                cloudEndX, cloudEndY, tx, ty, 0.0f,
                                                                -1, 11, height);
                                                onCloudTextAdded(text, pageView);
                                                Toast.makeText(getApplicationContext(), pageView, Toast
                                                        .LENGTH_SHORT).show();
                                            }
                                            TeighaDWGJni.markCrossClear();
                                            Message msg = Message.obtain();
                                            msg.arg1 = MSG_RENDER_READY;
                                            messageHandler.sendMessage(msg);
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {
                                            TeighaDWGJni.markCrossClear();
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                }
            } else {
                // A plain tap with no mark or measure mode armed toggles the title and toolbar;
                // the first such tap after opening hides them.
                if (toolbarVisible) {
                    toolbarVisible = false;
                    applyToolbarVisibility(true);
                } else {
                    toolbarVisible = true;
                    applyToolbarVisibility(false);
                }
                clickCount = 0;
            }
            return false;
        }
    }

    /**
     * Reads the outer layerItems directly, so it must be created after readLayers has filled that
     * list, as loadViewerState does.
     */
    public class LayerAdapter extends BaseAdapter {
        public LayoutInflater inflater;

        public LayerAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        public int getCount() {
            return layerItems.size();
        }

        public Object getItem(int position) {
            return layerItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are reused. Selection is set in both branches because a reused row may still show
         * another layer's state.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.toolbar_layers_item, null);
            TextView txt = convertView.findViewById(R.id.layerNameLbl);
            txt.setText((String) layerItems.get(position).get("layerName"));
            ImageView img = convertView.findViewById(R.id.layerState);
            String state = (String) layerItems.get(position).get("layerState");
            if (state.equals("1"))
                img.setSelected(true);
            else
                img.setSelected(false);

            return convertView;
        }
    }

}
