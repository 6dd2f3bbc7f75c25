/*
 * Adapts a list of AppEntry objects to ListView rows of the social_cell_list layout, each showing
 * the icon of the installed package and the app name. A row click passes that row's entry to the
 * OnUninstallListener given to setListener; the field is read at click time, so a listener set or
 * replaced later still takes effect, and with none set a click does nothing.
 */
package com.jalnotia.social.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.messenger.messenger.allinone.R;

import java.util.ArrayList;

/**
 * Shows installed apps, each with its icon and name. A tap on a row hands its entry to the
 * listener.
 */
public class AppListAdapter extends BaseAdapter {

    public interface OnUninstallListener
    {
        void onUninstall(AppEntry entry);
    }

    private Context context;
    /**
     * Held by reference, not copied, so the caller's changes show after notifyDataSetChanged.
     */
    private ArrayList<AppEntry> entries;
    private OnUninstallListener listener;

    public AppListAdapter(ArrayList<AppEntry> entries, Context context)
    {
        this.entries = entries;
        this.context = context;
    }

    public void setListener(OnUninstallListener listener) { this.listener = listener; }

    @Override
    public int getCount() { return entries.size(); }

    @Override
    public Object getItem(int position) { return entries.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        // A recycled row is reused as is; only a null view is inflated, and attachToRoot is false
        // because the ListView adds the row itself.
        if (view == null)
            view = LayoutInflater.from(context).inflate(R.layout.social_cell_list, parent, false);

        final AppEntry entry = entries.get(i);
        ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
        try
        {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(entry.getAppPackage()));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A package missing from the system has no icon, and clearing the drawable also keeps
            // a recycled row from showing the previous app's icon.
            icon.setImageDrawable(null);
        }
        ((TextView) view.findViewById(R.id.app_name)).setText(entry.getAppName());
        // Set again on every bind so a recycled row reports the entry now at its position.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                    listener.onUninstall(entry);
            }
        });
        return view;
    }
}
