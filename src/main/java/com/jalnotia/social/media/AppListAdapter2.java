/*
 * Binds a list of AppRecord usage entries to rows of the social_cell_list layout. getView inflates
 * a row only when no recycled view is passed in, and keeps the row's child views in a ViewHolder
 * stored as the view's tag. It then fills the icon, name, open count, percentage and last-opened
 * text from the record at that position. Five known app names get a fixed drawable through the
 * shared ImageLoader, which must already be configured. Any other name falls back to the launcher
 * icon of its installed package.
 */
package com.jalnotia.social.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.messenger.messenger.allinone.R;

import java.util.ArrayList;

public class AppListAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, not copied; setRecords only swaps the reference and does not
     * call notifyDataSetChanged, so the caller has to call it for the view to refresh.
     */
    private ArrayList<AppRecord> records;

    public AppListAdapter2(Context context, ArrayList<AppRecord> records)
    {
        this.context = context;
        this.records = records;
    }

    public void setRecords(ArrayList<AppRecord> records) { this.records = records; }

    @Override
    public int getCount() { return records.size(); }

    @Override
    public Object getItem(int position) { return records.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row reuses the holder in its tag, so every
        // field below must be set on each call or the old row's values remain.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout_ attributes on the root of the XML are
            // not applied.
            view = inflater.inflate(R.layout.social_cell_list, null);

            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else
            holder = (ViewHolder) view.getTag();

        AppRecord record = records.get(i);
        if (record != null) {

            // Mapping takes two steps: the name picks a slot from 0 to 4, then the slot picks the
            // image. For example "WhatsApp" gives pos 2 and the third fixed drawable. Names match
            // case-sensitively, so "whatsapp" falls to the default branch.
            int pos = 0;
            String str = record.getAppName();
            switch (str) {
                case "Facebook":
                    pos = 0;
                    break;
                case "Messenger":
                    pos = 1;
                    break;
                case "WhatsApp":
                    pos = 2;
                    break;
                case "Instagram":
                    pos = 3;
                    break;
                case "Twitter":
                    pos = 4;
                    break;
                default:
                    pos = -1;
                    break;

            }
            switch (pos) {
                case 0:
                    ImageLoader.getInstance().displayImage("drawable://2131165313", holder.icon);
                    break;
                case 1:
                    ImageLoader.getInstance().displayImage("drawable://2131165345", holder.icon);
                    break;
                case 2:
                    ImageLoader.getInstance().displayImage("drawable://2131165346", holder.icon);
                    break;
                case 3:
                    ImageLoader.getInstance().displayImage("drawable://2131165336", holder.icon);
                    break;
                case 4:
                    ImageLoader.getInstance().displayImage("drawable://2131165314", holder.icon);
                    break;
                default:
                    // other apps show their installed launcher icon
                    try
                    {
                        // If the package is not installed, the exception is logged and the icon
                        // is cleared, so a recycled row drops its previous icon.
                        ApplicationInfo info = context.getPackageManager().getApplicationInfo(record.getAppPackage(), 0);
                        holder.icon.setImageDrawable(info.loadIcon(context.getPackageManager()));
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        e.printStackTrace();
                        holder.icon.setImageDrawable(null);
                    }
                    break;
            }
            holder.name.setText(record.getAppName());
            // Concatenating with "" turns the count into text, because setText(int) would treat
            // the number as a string resource id.
            holder.total.setText(record.getTimesOpened() + "");
            // A percent of 42 shows as "42%".
            holder.percent.setText(record.getPercent() + "%");

            String timeStr = "";
            // A null or "0" last-opened value leaves the label empty, so entries that were never
            // opened show no time.
            if (record.getLastOpened() != null && !record.getLastOpened().equals("0"))
                timeStr = record.getLastOpened();
            holder.time.setText(timeStr);
        }
        return view;
    }

    /**
     * Looks up the row's five views once when the row is inflated, so later binds skip
     * findViewById.
     */
    class ViewHolder
    {
        private ImageView icon;
        TextView name, total, percent, time;

        public ViewHolder(View v)
        {
            icon = (ImageView) v.findViewById(R.id.app_icon);
            name = (TextView) v.findViewById(R.id.app_name);
            total = (TextView) v.findViewById(R.id.total);
            percent = (TextView) v.findViewById(R.id.percent);
            time = (TextView) v.findViewById(R.id.time);
        }
    }

}
