package com.dv.rojkhoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ApplicationListActivityTest extends BackendTest {

    private static int shownAs(ApplicationListActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void viewAllListsTheCategoryAsListOrGridAndSearchesTheStore() {
        MainMenuActivity menu = start(MainMenuActivity.class, signIn("9000000001"));
        await(() -> menu.findViewById(R.id.linearLayoutViewAllCat2).getVisibility() == View.VISIBLE
                && text(menu, R.id.tvApplicationTotalPoints).endsWith(" pt"));
        menu.findViewById(R.id.linearLayoutViewAllCat2).performClick();
        Intent intent = nextStarted();
        assertEquals("Shopping", intent.getStringExtra("category_name"));

        ApplicationListActivity screen = start(ApplicationListActivity.class, intent);
        RecyclerView list = laidOut(screen.findViewById(R.id.recycleViewVerticalApplication));
        RecyclerView grid = screen.findViewById(R.id.recycleViewGridApplication);
        assertTrue(shownTexts(list).startsWith("Shop A\nGroceries delivered fast.\nShop B"));
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(5, grid.getAdapter().getItemCount());

        screen.findViewById(R.id.ivGridViewShow).performClick();
        assertEquals(View.VISIBLE, shownAs(screen, R.id.recycleViewGridApplication));
        assertEquals(View.GONE, shownAs(screen, R.id.recycleViewVerticalApplication));
        screen.findViewById(R.id.ivListViewShow).performClick();
        assertEquals(View.GONE, shownAs(screen, R.id.recycleViewGridApplication));
        assertEquals(View.VISIBLE, shownAs(screen, R.id.recycleViewVerticalApplication));

        screen.findViewById(R.id.linearLayoutSearchApp).performClick();
        assertEquals("Please Input Application Name", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.edtSearchAppName)).setText("shop app");
        screen.findViewById(R.id.linearLayoutSearchApp).performClick();
        WebView web = screen.findViewById(R.id.webViewSearchApplication);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("https://play.google.com/store/search?q=shop%20app&c=apps&hl=en-IN", shadowOf(web).getLastLoadedUrl());
    }
}
