package com.quasaza.chacha.app.mvp.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasaza.chacha.app.data.LogData;

import java.util.List;

/**
 * Rows of the debug log list: each record's title and value. The list is the activity's own, so
 * notifyDataSetChanged after it changes shows the new records.
 */
public class LogAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<LogData> logs;

    public LogAdapter(Context context, List<LogData> logs) {
        this.inflater = LayoutInflater.from(context);
        this.logs = logs;
    }

    @Override
    public int getCount() {
        return logs == null ? 0 : logs.size();
    }

    @Override
    public LogData getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return logs.get(position).getCreateTimeAsId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        LogData log = logs.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(log.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(log.getValue());
        return view;
    }
}
