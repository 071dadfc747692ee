/*
 * Lets the user pick one product category and then tick feature items that act as a filter,
 * keeping the choice in the saved user session. onCreate opens the user's Realm before binding the
 * views, loadData fills the category grid from Realm, and paintFeatures builds the feature
 * sections when the session already holds categories. Picking a category clears the stored filter,
 * stores only that category and shows one section per feature. Ticking items writes the filter
 * back to the session at once, so leaving needs no extra save step. Search text is passed to every
 * filterable section, and the Realm stays open until onDestroy.
 */
package com.project.posandroid.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.posandroid.MainApplication;
import com.project.posandroid.R;
import com.project.posandroid.app.ui.adapter.CategoriesAdapter;
import com.project.posandroid.app.ui.adapter.FeatureSectionAdapter;
import com.project.posandroid.app.ui.adapter.FilterableSection;
import com.project.posandroid.app.ui.core.BaseToolbarActivity;
import com.project.posandroid.data.model.CategoryRealm;
import com.project.posandroid.data.model.Feature;
import com.project.posandroid.data.model.ItemFeature;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.CategoryProduct;
import com.project.posandroid.domain.model.Filter;
import com.project.posandroid.domain.model.User;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class FilterProductActivity extends BaseToolbarActivity implements View.OnClickListener, CategoriesAdapter.OnCategoryListener, FeatureSectionAdapter.OnItemFeatureListener, SearchView.OnQueryTextListener {

    @BindView(R.id.rviCategories)
    RecyclerView rviCategories;
    @BindView(R.id.rviFeatures)
    RecyclerView rviFeatures;
    @BindView(R.id.tviCategory)
    TextView tviCategory;
    @BindView(R.id.tviCleanner)
    TextView tviCleanner;
    @BindView(R.id.tviOk)
    TextView tviOk;
    @BindView(R.id.rlayLoading)
    View rlayLoading;
    @BindView(R.id.searchView)
    SearchView searchView;
    //Adapters
    private CategoriesAdapter categoriesAdapter;

    /**
     * Per-user Realm opened in onCreate and closed in onDestroy; the category query and lookups
     * below depend on it staying open.
     */
    private Realm realm;
    /**
     * Query of all stored categories, shown in the category grid.
     */
    private RealmResults results;
    private User user;
    /**
     * Categories read from the session; a non-empty list at start makes paintFeatures show
     * features instead of the grid.
     */
    private List<CategoryProduct> categSelect = new ArrayList<>();
    /**
     * Filter taken from the session. onItemListener replaces its items and stores it back into the
     * user before saving.
     */
    private Filter filter;

    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesHelper pref = new PreferencesHelper();
        user = pref.getUserSession(this);
        // The Realm is chosen from the user's id and warehouse, so the session must be read first.
        realm = Realm.getInstance(MainApplication.getUserRealmConfiguration(user.getId(), user.getIdWarehouse()));
        setContentView(R.layout.activity_filter_product);
        ButterKnife.bind(this);
        initUI();
        loadData();
        paintFeatures();
    }

    private void initUI() {
        initStatusBarTranslucent();
        // Categories are laid out three per row.
        rviCategories.setLayoutManager(new GridLayoutManager(this, 3));
        searchView.setOnQueryTextListener(this);
        sectionAdapter = new SectionedRecyclerViewAdapter();
        // Feature items share a five-column grid.
        GridLayoutManager glm = new GridLayoutManager(this, 5);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take the full span so each section title sits on its own row, while each
                // item takes one of the five columns.
                switch (sectionAdapter.getSectionItemViewType(position)) {
                    case SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER:
                        return glm.getSpanCount();
                    default:
                        return 1;
                }
            }
        });
        rviFeatures.setLayoutManager(glm);
        tviCleanner.setOnClickListener(this);
        tviOk.setOnClickListener(this);
    }

    private void loadCategory() {
        // Reloaded on each loadData so the fields follow whatever was last saved into the session.
        categSelect = user.getCategories();
        filter = user.getFilter();
        results = realm.where(CategoryRealm.class).findAll();
    }

    private void loadData() {
        loadCategory();
        // A new adapter is built on each call and replaces the previous one, so the grid reflects
        // the latest categSelect.
        categoriesAdapter = new CategoriesAdapter(results, categSelect, this);
        categoriesAdapter.setListener(this);
        rviCategories.setAdapter(categoriesAdapter);
    }

    private void cleanFields() {
        // A fresh empty Filter and an empty category list replace the session's values and are
        // saved at once. loadData then reloads them, leaving the fields empty.
        Filter filter = new Filter();
        filter.setFilters(new ArrayList<>());
        user.setFilter(filter);
        user.setCategories(new ArrayList<CategoryProduct>());
        // The feature list is hidden, but its sections are not removed here.
        rviFeatures.setVisibility(View.GONE);
        PreferencesHelper pref = new PreferencesHelper();
        pref.saveUserSession(this, user);
        loadData();
    }

    private void paintFeatures() {
        // With no saved category nothing is added and no adapter is attached to rviFeatures.
        if (categSelect.size() > 0) {
            int i = 0;
            for (CategoryProduct cat : categSelect) {
                rviFeatures.setVisibility(View.VISIBLE);
                // Each saved category is looked up by id in Realm. A category that is no longer
                // stored is skipped, but the grid is still hidden.
                CategoryRealm category = realm.where(CategoryRealm.class).equalTo("id", categSelect.get(i).getId()).findFirst();
                if (category != null) {
                    // With more than one saved category, the label ends up showing the last one
                    // found.
                    tviCategory.setText(category.getName());
                    if (category.getFeatures().size() > 0) {
                        for (Feature feature : category.getFeatures()) {
                            // One section per feature, each given the current filter items and the
                            // category and feature ids.
                            sectionAdapter.addSection(new FeatureSectionAdapter(feature.getFeatures(), feature.getName(), this, filter.getFilters(), this,category.getId(),feature.getId()));
                        }
                    }
                }
                tviCategory.setVisibility(View.VISIBLE);
                rviCategories.setVisibility(View.GONE);
                i++;
            }
            // Attached once after the loop, so all sections are in place before the first layout.
            rviFeatures.setAdapter(sectionAdapter);
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tviCleanner:
                // Clearing resets the session, then the category grid is shown again in place of
                // the category label.
                cleanFields();
                tviCategory.setVisibility(View.GONE);
                rviCategories.setVisibility(View.VISIBLE);
                break;
            case R.id.tviOk:
                // Finishing through tviOk sets no result code, unlike leaving through back.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 321 goes back to the starting activity when the screen is left by back; the
        // filter was already saved as items were ticked.
        setResult(321);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // realm stays null if onCreate stopped before opening it.
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onCategoryClick(CategoryRealm category) {
        // The loading overlay is shown first and hidden in both branches below.
        rlayLoading.setVisibility(View.VISIBLE);
        // Choosing a category always drops the previous filter and categories, so only one
        // category is active at a time.
        cleanFields();
        List<CategoryProduct> categories = new ArrayList<>();
        CategoryProduct cate = realmMapperToCategory(category);
        categories.add(cate);
        // Replaces the empty list set by cleanFields with just this category, then saves and
        // reloads so the fields match the session.
        user.setCategories(categories);
        PreferencesHelper pref = new PreferencesHelper();
        pref.saveUserSession(this, user);
        loadData();
        tviCategory.setText(category.getName());
        tviCategory.setVisibility(View.VISIBLE);
        rviCategories.setVisibility(View.GONE);
        if (category.getFeatures().size() > 0) {
            rviFeatures.setVisibility(View.VISIBLE);
            // Old sections are removed first so the features of a previous category do not stay in
            // the list.
            sectionAdapter.removeAllSections();
            for (Feature feature : category.getFeatures()) {
                sectionAdapter.addSection(new FeatureSectionAdapter(feature.getFeatures(), feature.getName(), this, filter.getFilters(), this,category.getId(),feature.getId()));
            }
            rviFeatures.setAdapter(sectionAdapter);
            rlayLoading.setVisibility(View.GONE);
        } else {
            rlayLoading.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tviCategory)
    public void handleCategory() {
        // Tapping the category label shows the grid again without clearing the current choice.
        rviCategories.setVisibility(View.VISIBLE);
    }

    /**
     * Copies a Realm category into a plain CategoryProduct, including its features and their
     * items, so the session stores plain objects.
     */
    private CategoryProduct realmMapperToCategory(CategoryRealm categoryRealm) {
        CategoryProduct category = new CategoryProduct();
        category.setId(categoryRealm.getId());
        category.setName(categoryRealm.getName());
        List<CategoryProduct.Feature> features = new ArrayList<>();
        // A category without features gets an empty list, not null, and the same holds for a
        // feature without items.
        if (categoryRealm.getFeatures().size() > 0) {
            for (Feature feat : categoryRealm.getFeatures()) {
                CategoryProduct.Feature feature = new CategoryProduct.Feature();
                feature.setName(feat.getName());
                feature.setId(feat.getId());
                List<CategoryProduct.ItemFeature> itemFeatures = new ArrayList<>();
                if (feat.getFeatures().size() > 0) {
                    for (ItemFeature item : feat.getFeatures()) {
                        CategoryProduct.ItemFeature categoryFeature = new CategoryProduct.ItemFeature();
                        categoryFeature.setId(item.getId());
                        categoryFeature.setName(item.getName());
                        itemFeatures.add(categoryFeature);
                    }
                }
                feature.setFeatures(itemFeatures);
                features.add(feature);
            }
        }
        category.setFeatures(features);
        return category;
    }

    @Override
    public void onItemListener(List<CategoryProduct.ItemFeature> items) {
        // The ticked list from a section replaces all filter items and is saved straight away.
        filter.setFilters(items);
        user.setFilter(filter);
        PreferencesHelper pref = new PreferencesHelper();
        pref.saveUserSession(this, user);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each filterable section filters its own items by the text; sections of other types are
        // left as they are.
        for (Section section : sectionAdapter.getSectionsMap().values()) {
            if (section instanceof FilterableSection) {
                final FilterableSection filterableSection = (FilterableSection) section;
                filterableSection.filter(newText);
            }
        }
        sectionAdapter.notifyDataSetChanged();
        // Returning true marks the change as handled here.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happened on each text change.
        return false;
    }
}
