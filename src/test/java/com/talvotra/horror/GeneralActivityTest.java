/*
 * Runs the app under Robolectric from GeneralActivity, pressing its views, menu items and search
 * box as a reader would. It then checks which fragment fills contentGeneral, what the story list
 * holds, and which toasts and dialogs came up. Each test starts from a fresh activity with
 * ArticleStore.articles emptied, since that static list outlives activities. The click, back and
 * search helpers each idle the main looper afterwards, so fragment transactions the app committed
 * have run before anything is asserted.
 */
package com.talvotra.horror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotra.horror.ui.ArticleListFragment;
import com.talvotra.horror.ui.InformationFragment;
import com.talvotra.horror.ui.StartFragment;
import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.Billing;

/** What the app does, run from the launcher activity the way a reader would. */
@RunWith(RobolectricTestRunner.class)
public class GeneralActivityTest {

    /**
     * Kept beside the activity so that a test can recreate it through its whole lifecycle.
     */
    private ActivityController<GeneralActivity> controller;
    private GeneralActivity activity;

    @Before
    public void start() {
        // The shared list outlives an activity; empty, it makes the start screen open this test's database.
        ArticleStore.articles.clear();
        // setup takes the activity through create, start and resume and makes it visible, so the
        // start screen is laid out before each test.
        controller = Robolectric.buildActivity(GeneralActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startScreenShowsItsButtonsAndBanner() {
        assertTrue(shown() instanceof StartFragment);
        assertEquals("Страшные истории", activity.getTitle().toString());
        for (int id : new int[]{R.id.start, R.id.next, R.id.star, R.id.addit}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof BannerAdView);
    }

    @Test
    public void informationOpensAndBackReturns() {
        click(R.id.addit);
        assertTrue(shown() instanceof InformationFragment);
        back();
        assertTrue(shown() instanceof StartFragment);
    }

    @Test
    public void purchasesReachTheStoreAndTellItsAnswer() {
        // The billing stub answers not paid for both products until setPaid marks noads; after
        // that, only that product's purchase comes back paid.
        shadowOf(activity).clickMenuItem(R.id.action_donate);
        assertEquals("Покупка не оплачена: donate", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).clickMenuItem(R.id.action_noad);
        assertEquals("Покупка не оплачена: noads", ShadowToast.getTextOfLatestToast());
        Billing.setPaid("noads");
        shadowOf(activity).clickMenuItem(R.id.action_noad);
        assertEquals("Покупка оплачена: noads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOpensAllStoriesAtTheTop() {
        click(R.id.start);
        assertTrue(shown() instanceof ArticleListFragment);
        // The full table is expected to hold thirteen stories, with the first one drawn at the
        // very top of the list.
        assertEquals(13, list().getAdapter().getItemCount());
        assertEquals(0, firstVisible());
        assertEquals("Шаги на чердаке", rowTitle(0));
    }

    @Test
    public void listRestoredInANewProcessLoadsAndShowsTheStories() {
        click(R.id.start);
        // A new process begins with the shared list empty.
        ArticleStore.articles.clear();
        // Recreation saves and restores the activity, and the restored list screen must load the
        // stories itself, since the shared list is now empty.
        activity = controller.recreate().get();
        idle();
        assertTrue(list().isShown());
        assertEquals(13, list().getAdapter().getItemCount());
    }

    @Test
    public void openedStoryShowsItsTextAndNextContinuesAfterIt() {
        click(R.id.start);
        // Row 1 holds the story with id 2, so opening it saves nextid 2, and next later scrolls
        // the full list to position 2, the story after it.
        row(1).performClick();
        AlertDialog story = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Зеркало в прихожей", shadowOf(story).getTitle().toString());
        assertTrue(shadowOf(story).getMessage().toString().startsWith("Бабушка всегда завешивала зеркало"));
        back();
        click(R.id.next);
        assertEquals(2, firstVisible());
        assertEquals("Последний автобус", rowTitle(2));
    }

    @Test
    public void starOpensOnlyTheMarkedStories() {
        click(R.id.star);
        // With no story marked, the star only toasts and the start screen stays.
        assertEquals("Список избранного пуст", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof StartFragment);

        click(R.id.start);
        ((CheckBox) row(4).findViewById(R.id.favorite)).performClick();
        // Row 4, Соседка, is now marked in the table, so the favourites list shows just that
        // story, with its box read back as checked.
        back();
        click(R.id.star);
        assertEquals(Arrays.asList("Соседка"), titles());
        assertTrue(((CheckBox) row(0).findViewById(R.id.favorite)).isChecked());
    }

    @Test
    public void searchFromTheStartScreenOpensTheMatches() {
        search("вампир");
        assertEquals("Ничего не найдено", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof StartFragment);

        // Search lowercases both sides, so the upper-case query still matches. Лифт has no match
        // in its title, so its text must hold the word.
        search("ЗЕРКАЛ");
        assertTrue(shown() instanceof ArticleListFragment);
        assertEquals(Arrays.asList("Зеркало в прихожей", "Лифт"), titles());
        back();
        assertTrue(shown() instanceof StartFragment);
    }

    @Test
    public void searchInAListNarrowsIt() {
        click(R.id.start);
        Fragment listScreen = shown();
        search("кукл");
        // Searching from the list narrows it in place rather than opening another screen.
        assertSame(listScreen, shown());
        assertEquals(Arrays.asList("Кукла"), titles());
    }

    @Test
    public void reviewPromptComesEveryEighthOpeningUntilAccepted() {
        // The first opening of the list brings up the review prompt.
        click(R.id.start);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.review), shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        // Eight more openings, the ninth in all, bring a new prompt.
        reopenList(8);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(prompt, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.talvotra.horror",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the prompt has been accepted, eight more openings bring no new dialog.
        reopenList(8);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Each round pops the list screen off the back stack and opens it again, which counts as one
     * opening.
     */
    private void reopenList(int times) {
        for (int i = 0; i < times; i++) {
            back();
            click(R.id.start);
        }
    }

    private void search(String query) {
        SearchView searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, as pressing search on the keyboard would.
        searchView.setQuery(query, true);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * What Activity.onBackPressed does with a back stack of platform fragments; Robolectric's
     * shadow of it finishes the activity instead.
     */
    private void back() {
        activity.getFragmentManager().popBackStackImmediate();
        idle();
    }

    /**
     * Runs what is queued on the main thread, such as fragment transactions that commit only
     * schedules.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.contentGeneral);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv);
    }

    private int firstVisible() {
        return ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so this works
     * only for rows on screen, and titles relies on the same.
     */
    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowTitle(int position) {
        return ((TextView) row(position).findViewById(R.id.title)).getText().toString();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            titles.add(rowTitle(i));
        }
        return titles;
    }
}
