/*
 * Posted after a page is appended. It hides and disables the footer only while the list sits at
 * its top and the recorded position lies within the loaded data.
 */
package unnamed;

import android.view.View;

final class HideFooterTask implements Runnable {

    final NextPageCallback owner;
    final int position;

    HideFooterTask(NextPageCallback owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        if (owner.owner.controller.listView.getFirstVisiblePosition() == 0 && position <= owner.owner.controller.dataList.size()) {
            owner.owner.footerView.setVisibility(View.INVISIBLE);
            owner.owner.footerView.setClickable(false);
        }
    }
}
