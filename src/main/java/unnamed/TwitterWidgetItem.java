package unnamed;

import android.content.Context;
import android.view.View;

import com.ironsource.mobilcore.m;

// Opens the Twitter share page for the app's share link.
final class TwitterWidgetItem extends m {
    public TwitterWidgetItem(Context context, WidgetTheme theme) {
        super(context, theme);
    }

    @Override
    public final String d_2() {
        return "ironsourceSocialWidgetTwitter";
    }

    @Override
    public final void a(View v) {
        FacebookWidgetItem.openSharePage(this.c, "https://twitter.com/intent/tweet?url={0}");
        super.a(v);
    }
}
