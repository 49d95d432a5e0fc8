/*
 * Shows the articles held in the static ArticleStore in a RecyclerView, and shows a placeholder
 * view instead when the store is empty. onCreateView builds the view, may show a review prompt,
 * loads a banner ad and an interstitial ad, sets which view is visible, and calls loadAdapter.
 * loadAdapter creates the shared static adapter and, when the "next" flag is set, scrolls to a
 * saved position. onResume reloads an empty store and refreshes that adapter, and a search
 * submitted from the menu filters the store and refreshes the same adapter. StartFragment writes
 * the "next" flag in the same "EntersPref" preferences before it opens this list.
 */
package com.talvotra.horror.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotra.horror.ArticleStore;
import com.talvotra.horror.GeneralActivity;
import com.talvotra.horror.R;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.util.Random;

public class ArticleListFragment extends Fragment {

    /**
     * Public so that StartFragment can reach the list's layout manager and reset its scroll
     * position.
     */
    public RecyclerView recyclerView;
    private TextView emptyView;

    SharedPreferences prefs;

    private InterstitialAd interstitialAd;

    /**
     * Static, so there is one adapter for all instances of this fragment; each loadAdapter call
     * replaces it, and onResume and search refresh whichever adapter was set last.
     */
    public static ArticleAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // The store is loaded only when it is empty; if loading then yields articles, the list is
        // shown again, because onCreateView may already have hidden it.
        if (ArticleStore.articles.size() == 0) {
            ArticleStore.loadArticles(getActivity());
            if (ArticleStore.articles.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }

        // This relies on loadAdapter having run in onCreateView, which the fragment lifecycle runs
        // before onResume.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Returning false leaves typing to SearchView's default handling, so the list is
                // filtered only on submit.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // When searchInList returns false the list is left as it was; returning false
                // keeps SearchView's default submit behaviour.
                if (ArticleStore.searchInList(getActivity(), query)) {
                    ArticleStore.applySearchResults();
                    adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle("Страшные истории");
        View rootView = inflater.inflate(R.layout.frag2_lst, container, false);
        recyclerView = rootView.findViewById(R.id.rv);

        emptyView = rootView.findViewById(R.id.empty_view);

        // This runs on every creation of this view, so the prompt counter counts view creations.
        showReviewPrompt();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Converts the display width from pixels to dp, e.g. 1080 / 3.0 = 360, which is the width
        // the sticky banner is requested at.
        int adWidth = Math.round(outPoint.x / getActivity().getResources().getDisplayMetrics().density);
        // Find the BannerAdView widget.
        BannerAdView mAdView = rootView.findViewById(R.id.adView);
        mAdView.setAdUnitId(getActivity().getResources().getString(R.string.YANDEX_AD_UNIT_ID));
        mAdView.setAdSize(AdSize.stickySize(adWidth));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getActivity().getResources().getString(R.string.YANDEX_AD_UNIT_ID_INT));
        // The interstitial reuses the banner's request object and starts loading at once, so it
        // has time to load before the timer fires.
        interstitialAd.loadAd(adRequest);

        Random r = new Random();
        // rn is uniform in 1..10, so the values 3, 6 and 9 schedule the interstitial on about 3
        // view creations in 10.
        int rn = r.nextInt(10) + 1;

        if (rn == 3 || rn == 6 || rn == 9) {
            // A single 3-second timer with an empty onTick; when it finishes, the ad is shown only
            // if it has loaded by then, otherwise nothing is shown.
            new CountDownTimer(3000, 3000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }.start();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Visibility is decided from the store size at view creation, and again when onResume loads it.
        if (ArticleStore.articles.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        loadAdapter();

        return rootView;
    }

    public void loadAdapter() {

        // "SS" is the same table key that StartFragment's start and next buttons pass to openList.
        adapter = new ArticleAdapter(getActivity(), "SS");

        prefs = getActivity().getSharedPreferences("EntersPref", Context.MODE_PRIVATE);
        boolean next = prefs.getBoolean("next", false);

        // "next" is true only after the next button on the start screen; "nextid" defaults to 0,
        // so with no saved id the list scrolls to the top.
        if (next) {
            int nextid = prefs.getInt("nextid", 0);
            recyclerView.scrollToPosition(nextid);
        }

        // The pending scroll position set above is applied once the adapter is attached and the
        // list is laid out.
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both purchase items cast the host to GeneralActivity, so this fragment must be hosted by
        // that activity.
        switch (id) {
            case R.id.action_donate:
                ((GeneralActivity) getActivity()).launchDonatePurchase();
                return true;

            case R.id.action_noad:
                ((GeneralActivity) getActivity()).launchNoAdsPurchase();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showReviewPrompt() {

        prefs = getActivity().getSharedPreferences("EntersPref", Context.MODE_PRIVATE);
        int enter = prefs.getInt("enter", 0);
        // The counter defaults to 0 and grows on every call, so the first call enters this branch,
        // and so does every eighth call after it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("enter", enter + 1);
        editor.apply();
        if ((enter % 8) == 0) {

            // "review" defaults to true and only the OK button sets it to false, so pressing
            // cancel keeps the prompt coming back every eighth time.
            boolean review = prefs.getBoolean("review", true);

            if (review) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(R.string.review);

                builder.setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("review", false);
                                editor.apply();

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Opens the app's own store page through an ACTION_VIEW intent;
                                // the flag above is saved before the launch.
                                intent.setData(Uri.parse("market://details?id=com.talvotra.horror"));
                                getActivity().startActivity(intent);

                                dialog.cancel();

                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog, because the counter was already
                                // advanced before the dialog was built.
                                dialog.cancel();
                            }
                        });
                AlertDialog ratedialog = builder.create();
                ratedialog.show();

            }
        }
    }

}
