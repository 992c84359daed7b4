/*
 * Shows log entries from DBLogDataUtils in a list, lets the user filter them by type or clear
 * them, and exports entries to a JSON file. Each load method refills the same logList that
 * initList gave to the adapter, reverses it and notifies the adapter, so initList must run before
 * any of them. Export shows a loading dialog, runs writeLogFile on a background thread, and posts
 * the success toast and the dialog dismissal back to the UI thread. The NBS calls wrap lifecycle,
 * click, touch and key callbacks for instrumentation and otherwise pass through to the superclass.
 */
package com.quasaza.chacha.app.mvp.log;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.databinding.ActivityLogBinding;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class LogActivity extends BaseTwoPInviteActivity {

    private ActivityLogBinding binding;

    /**
     * Load methods change this list in place instead of assigning a new one, so the list handed to
     * LogAdapter in initList stays the one they change.
     */
    private List<LogData> logList = new ArrayList<>();
    private LogAdapter adapter;
    /**
     * Holds the text view of the most recently shown detail dialog.
     */
    private TextView dialogTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setLogButtonVisible(false);

        // Must come before the click listeners, because the load methods call
        // adapter.notifyDataSetChanged and adapter is null until initList runs.
        initList();
        setupItemClick();

        binding.imageView.setOnClickListener(this::onBackClicked);
        binding.textView4.setOnClickListener(this::onLatestFourClicked);
        binding.textView1.setOnClickListener(this::onLoadAllClicked);
        binding.textView5.setOnClickListener(this::onLatestThreeClicked);
        binding.textView3.setOnClickListener(this::onLatestFiveClicked);
        binding.textView6.setOnClickListener(this::onExportClicked);
        binding.textView2.setOnClickListener(this::onClearClicked);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void initList() {
        logList = DBLogDataUtils.getInstance().loadAllLogs();
        // Reverses the list in place; if the database returns A, B, C the list shows C, B, A.
        Collections.reverse(logList);
        adapter = new LogAdapter(this, logList);
        binding.listView.setAdapter(adapter);
    }

    public void loadAllLogs() {
        // Clearing and refilling keeps the same list object, so the adapter sees the new rows
        // after the notify call.
        logList.clear();
        logList.addAll(DBLogDataUtils.getInstance().loadAllLogs());
        Collections.reverse(logList);
        adapter.notifyDataSetChanged();
    }

    public void loadLatestThree() {
        logList.clear();
        // Only the type argument differs from loadLatestFour and loadLatestFive, which pass 4 and
        // 5.
        logList.addAll(DBLogDataUtils.getInstance().loadLogsByType(3));
        Collections.reverse(logList);
        adapter.notifyDataSetChanged();
    }

    public void loadLatestFour() {
        logList.clear();
        logList.addAll(DBLogDataUtils.getInstance().loadLogsByType(4));
        Collections.reverse(logList);
        adapter.notifyDataSetChanged();
    }

    public void loadLatestFive() {
        logList.clear();
        logList.addAll(DBLogDataUtils.getInstance().loadLogsByType(5));
        Collections.reverse(logList);
        adapter.notifyDataSetChanged();
    }

    public void clearLogs() {
        // The screen is emptied before the database rows are cleared, and both happen on the UI
        // thread.
        logList.clear();
        adapter.notifyDataSetChanged();
        DBLogDataUtils.getInstance().clearLogs();
    }

    public void onExportAction() {
        exportLogs();
    }

    private void exportLogs() {
        Dialog dialog = DialogUtils.getInstance().createLoadingDialog(LogActivity.this);
        dialog.show();
        // The database read and file writing run off the UI thread; the dialog is captured so
        // writeLogFile can dismiss it when it finishes.
        ThreadExecutor.runInBackground(() -> {
            writeLogFile(dialog);
        });
    }

    private void writeLogFile(Dialog dialog) {
        try {
            // This local list shadows the field, so the export always reads type 5 entries from
            // the database, not whatever the screen is showing.
            List<LogData> logList = DBLogDataUtils.getInstance().loadLogsByType(5);
            // A new formatter is built on each call, using the device's default locale and time
            // zone; the name changes once per second.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日_HH时mm分ss秒");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String datetimeStr = formatter.format(curDate);
            File file = new File(IOUtil.getStorageDir(this), "DR_Event_" + datetimeStr + ".json");
            String filePath = file.getAbsolutePath();
            Log.e("Save_DR_Event_File", filePath);
            try {
                // Removes any file with the same name, then exists() is normally false, so the
                // parent directories and an empty file are created.
                file.delete();
            } catch (Exception e) {
            }
            if (file.exists()) {
            } else {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes each change to the file's content through to the storage device as
            // it happens.
            RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
            try {
            // After the delete and create, length is 0, so writing starts at the beginning of the
            // file.
            accessFile.seek(file.length());
            accessFile.write("[".getBytes());
            // The JSON array is built by hand: a comma follows every object except the last, so
            // two entries give [{...},{...}] and an empty list gives [].
            for (int i = 0; i < logList.size(); i++) {
                JsonObject jsonObject = new JsonObject();
                LogData logData = logList.get(i);
                // The stored value is embedded as parsed JSON; a value that is not valid JSON
                // makes parseString throw an unchecked JsonParseException, which passes the
                // IOException handler, and the finally block still posts the dismissal.
                JsonElement jsonElement = JsonParser.parseString(logData.getValue());
                jsonObject.addProperty("key", logData.getTitle());
                jsonObject.addProperty("createTime", logData.getCreateTimeAsId());
                jsonObject.addProperty("createDate", TimeUtil.formatTime(logData.getCreateTimeAsId()));
                jsonObject.add("value", jsonElement);
                String line = jsonObject.toString();
                if (i != logList.size() - 1) {
                    line = line + ",";
                }
                // getBytes uses the platform default charset.
                accessFile.write(line.getBytes());
            }
            accessFile.write("]".getBytes());
            } finally {
                // Closing in finally releases the file even when a write throws.
                accessFile.close();
            }
            ThreadExecutor.runOnUiThread(() -> {
                showSaveSuccess(filePath);
            });
        } catch (IOException e) {
            ToastUtils.show("Save Error:" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs whether the export succeeds or fails, so the loading dialog is always dismissed
            // on the UI thread.
            ThreadExecutor.runOnUiThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    dialog.dismiss();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    private static void showSaveSuccess(String path) {
        ToastUtils.show("Save Success:" + path);
    }

    public void setupItemClick() {
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, i);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
                // Position i indexes logList directly, which matches the rows on screen because
                // the adapter was given the same list; createTimeAsId is read as epoch
                // milliseconds.
                Date curDate = new Date(logList.get(i).getCreateTimeAsId());
                String datetimeStr = formatter.format(curDate);
                showLogDetailDialog(logList.get(i).getValue() + " 时间为：" + datetimeStr);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    private void showLogDetailDialog(String content) {
        View view = LayoutInflater.from(this).inflate(R.layout.fragment_log, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // The view was inflated before show, so looking up its text view afterwards still works.
        builder.show();

        dialogTextView = view.findViewById(R.id.textView);
        // Lets long log content scroll inside the text view.
        dialogTextView.setMovementMethod(new ScrollingMovementMethod());
        dialogTextView.setText(content);
    }

    private void onBackClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLatestFourClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        loadLatestFour();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLoadAllClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        loadAllLogs();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLatestThreeClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        loadLatestThree();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLatestFiveClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        loadLatestFive();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onExportClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onExportAction();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onClearClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        clearLogs();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
