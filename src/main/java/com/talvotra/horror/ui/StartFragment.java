/*
 * Start screen whose four buttons swap other fragments into the contentGeneral container, with a
 * search action and a banner ad. Start and next both open the "SS" list through openList; they
 * differ only in the "next" preference flag they write first, which
 * ArticleListFragment.loadAdapter reads to decide whether to restore a saved scroll position. The
 * favourites button loads favourites into ArticleStore before it shows a new ArticleListFragment,
 * and the information button shows InformationFragment. Every one of these replacements is added
 * to the back stack, so Back returns to this screen. onResume and openList both fill ArticleStore
 * when it is empty, so the list has data before it is shown.
 */
package com.talvotra.horror.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvotra.horror.ArticleStore;
import com.talvotra.horror.GeneralActivity;
import com.talvotra.horror.R;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

public class StartFragment extends Fragment {

    /**
     * Shared by all button handlers; each handler gets a new transaction from beginTransaction
     * before using it.
     */
    public FragmentTransaction transaction;

    ArticleListFragment articleFragment;

    SharedPreferences prefs;

    AppCompatButton nextButton;
    AppCompatButton startButton;
    AppCompatButton favoriteButton;
    AppCompatButton informationButton;

    @Override
    public void onResume() {
        super.onResume();
        if (ArticleStore.articles.size() == 0) {
            ArticleStore.loadArticles(getActivity());
        }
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
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // On success a new list fragment is pushed onto the back stack; it finds the
                // results already applied to the store.
                if (ArticleStore.searchArticles(getActivity(), query)) {
                    ArticleStore.applySearchResults();
                    getActivity().getFragmentManager().beginTransaction().replace(R.id.contentGeneral, new ArticleListFragment()).addToBackStack("Frag2_lstArticles").commit();
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Without this call the framework would not call onCreateOptionsMenu, and the search and
        // purchase items would not appear.
        setHasOptionsMenu(true);
        getActivity().setTitle("Страшные истории");

        View rootView = inflater.inflate(R.layout.frag1_start, container, false);

        prefs = getActivity().getSharedPreferences("EntersPref", Context.MODE_PRIVATE);

        startButton = rootView.findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // With "next" false, the opened list keeps its default top position instead of the
                // saved one.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("next", false);
                editor.apply();
                openList("SS");
            }
        });

        nextButton = rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("next", true);
                editor.apply();
                // Same path as the start button, but "next" is true, so loadAdapter scrolls the
                // new list to the saved "nextid".
                openList("SS");
            }
        });

        favoriteButton = rootView.findViewById(R.id.star);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // With no favourites a short toast is shown; when loadFavorites returns false
                // nothing happens and the screen stays as it is.
                if (ArticleStore.hasFavorites(getActivity())) {
                    if (ArticleStore.loadFavorites(getActivity())) {
                        articleFragment = new ArticleListFragment();
                        transaction = getFragmentManager().beginTransaction();

                        transaction.replace(R.id.contentGeneral, articleFragment);
                        transaction.addToBackStack("Frag2_lstArticles");

                        transaction.detach(articleFragment);
                        transaction.attach(articleFragment);
                        try {
                            ((LinearLayoutManager) articleFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        } catch (Exception e) {

                        }
                        // Nothing changes on screen until this commit; the fragment builds its
                        // view and reads the loaded favourites from the store after that.
                        transaction.commit();
                    }
                } else {
                    Toast.makeText(getActivity(),
                            "Список избранного пуст", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        informationButton = rootView.findViewById(R.id.addit);
        informationButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Fragment informationFragment = new InformationFragment();
                if (!informationFragment.isVisible()) {
                    transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.contentGeneral, informationFragment);
                    transaction.addToBackStack("Frag4_information");

                    transaction.detach(informationFragment);
                    transaction.attach(informationFragment);
                    transaction.commit();
                }
            }
        });

        // Banner width is the display width in dp, e.g. 360 on a display 1080 pixels wide at density 3.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int adWidth = Math.round(outPoint.x / getActivity().getResources().getDisplayMetrics().density);
        // Find the BannerAdView widget.
        BannerAdView mAdView = rootView.findViewById(R.id.adView);
        mAdView.setAdUnitId(getActivity().getResources().getString(R.string.YANDEX_AD_UNIT_ID));
        mAdView.setAdSize(AdSize.stickySize(adWidth));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        return rootView;
    }


    /**
     * Navigation happens only when the store reports the table as loaded and loadTableArticles
     * returns true; if the table is not loaded yet, a toast is shown and the screen stays as it
     * is. The table argument goes only to ArticleStore, because the new list fragment creates its
     * own adapter with "SS".
     */
    public void openList(String table) {
        // The store is filled first so that the table checks below see loaded data.
        if (ArticleStore.articles.size() == 0) {

            ArticleStore.loadArticles(getActivity());
        }
        transaction = getFragmentManager().beginTransaction();

        articleFragment = new ArticleListFragment();
        if (ArticleStore.isTableLoaded(table)) {
            ArticleStore.selectTable(getActivity(), table);
            if (ArticleStore.loadTableArticles(getActivity())) {
                if (articleFragment == null || !articleFragment.isVisible()) {
                    transaction.replace(R.id.contentGeneral, articleFragment);
                    transaction.addToBackStack("Frag2_lstArticles");

                    transaction.detach(articleFragment);
                    transaction.attach(articleFragment);
                    try {
                        ((LinearLayoutManager) articleFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    } catch (Exception e) {

                    }
                    transaction.commit();
                } else {
                    transaction.detach(articleFragment);
                    transaction.attach(articleFragment);
                    try {
                        ((LinearLayoutManager) articleFragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    } catch (Exception e) {

                    }
                    transaction.commit();
                }
            }
        } else {
            // A long toast is shown while the table is not loaded yet; the user can press the
            // button again later.
            Toast.makeText(getActivity(),
                    "Загрузка записей", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // As on the list screen, both purchase items need GeneralActivity as the host.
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


}
