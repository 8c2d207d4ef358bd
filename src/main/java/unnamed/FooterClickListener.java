/*
 * Scrolls the footer's list back to the first item after its header views when the footer is
 * clicked.
 */
package unnamed;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {

    final NextPageCallback owner;

    FooterClickListener(NextPageCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.owner.controller.listView.setSelectionAfterHeaderView();
    }
}
