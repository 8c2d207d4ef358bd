/*
 * Adapts a list of PromoterItem to rows inflated from the given layout, each showing the app name
 * and an action button. A button press first tells the optional OnActionListener, then starts a
 * DownloadController. The controller gets a report built from the item and from the
 * PromoterRequest's layout type, slot and session. append adds a later page and redraws the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of ads: the app name and an action button that downloads the app.
 */
class BannerAdapter extends BaseAdapter {
    final Context context;
    final int layoutId;
    final PromoterRequest request;
    /** Its own copy: the owner's list is appended to separately. */
    final List items;
    OnActionListener listener;

    BannerAdapter(Context context, int layoutId, List items, PromoterRequest request) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = new ArrayList(items);
        this.request = request;
    }

    void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    void append(List more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Rows are reused when the list recycles them. The name and click listener are set again
        // every time, so a reused row never keeps its previous item.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        final PromoterItem item = (PromoterItem) items.get(position);
        ((TextView) row.findViewById(ResourceResolver.getInstance(context).getId("xp_name")))
                .setText(item.appName);
        row.findViewById(BannerResources.getAdActionButtonId(context)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener hears of the press before the download starts. With no listener
                    // set, the download still runs.
                    listener.onAction(v, ActionType.DOWNLOAD);
                }
                // The report lists only this one item.
                new DownloadController(context, item, new ConfigProvider(context).setLayoutType(request.layoutType)
                        .setItems(new PromoterItem[] {item})
                        .setAppKey(DeviceUtils.getAppKey(context, request))
                        .setSlotId(request.slotId).setSessionId(request.sessionId)).start();
            }
        });
        return row;
    }
}
