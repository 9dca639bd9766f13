/*
 * loadCities reads the asset once into two parallel lists, mAllLetters and mAllCities, where index
 * i pairs a city with the letter key it came from. filter copies the matching pairs, order kept,
 * into mLetters and mCities, which are all the adapter reads, and calls notifyDataSetChanged.
 * Tapping a name returns that city with RESULT_OK and finishes. The adapter must exist before the
 * first filter call, because filter notifies it.
 */
package com.quatetix.mysystem.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatetix.mysystem.R;
import com.quatetix.mysystem.base.AppBaseActivity;
import com.quatetix.mysystem.bean.City;
import com.quatetix.mysystem.utils.MyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 选择城市: the cities of the asset city_select.json (an object of initial letter -> cities, the
 * file MainActivity reads too), by initial letter, filtered by name or letters as typed. The
 * chosen city goes back to the caller as the extra "city".
 */
public class CitySelectActivity extends AppBaseActivity {

    @BindView(R.id.et_city_search)
    EditText mEtCitySearch;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;

    /**
     * Every city with the letter it is filed under, in letter order.
     */
    private List<String> mAllLetters = new ArrayList<>();
    /**
     * Same length as mAllLetters; the two lists are only filled together, so the pairing by index
     * holds.
     */
    private List<City> mAllCities = new ArrayList<>();
    /**
     * The filtered pairs, rebuilt on every keystroke; a row reads both lists at the same position.
     */
    private List<String> mLetters = new ArrayList<>();
    private List<City> mCities = new ArrayList<>();
    private CityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        setDisplayHomeAsUpEnabled(true);
        setTitle("选择城市");
        mAdapter = new CityAdapter();
        mRvCity.setLayoutManager(new LinearLayoutManager(this));
        mRvCity.setAdapter(mAdapter);
        mEtCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change with surrounding spaces trimmed, so clearing the box
                // shows every city again.
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadCities();
        // An empty key matches every city, so the full list shows at start.
        filter("");
    }

    private void loadCities() {
        try {
            JSONObject jsonObject = new JSONObject(MyUtils.getJson(this, "city_select.json"));
            List<String> keys = new ArrayList<>();
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            // JSONObject gives its keys in no set order; sorting them as strings orders the groups
            // by character code, so upper-case keys would come before lower-case ones.
            Collections.sort(keys);
            Gson gson = new Gson();
            for (String key : keys) {
                List<City> cities = gson.fromJson(jsonObject.optJSONArray(key).toString(), new TypeToken<ArrayList<City>>() {
                }.getType());
                if (cities != null) {
                    for (City city : cities) {
                        mAllLetters.add(key);
                        mAllCities.add(city);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("城市列表读取失败");
        }
    }

    private void filter(String key) {
        mLetters.clear();
        mCities.clear();
        for (int i = 0; i < mAllCities.size(); i++) {
            City city = mAllCities.get(i);
            // Three ways to match: an empty key; a name containing the key, case-sensitive; or a
            // zm value starting with the key, ignoring case. Example: key "ab" matches zm "ABC"
            // but not zm "CAB".
            if (TextUtils.isEmpty(key) || (city.getName() != null && city.getName().contains(key))
                    || (city.getZm() != null && city.getZm().toLowerCase().startsWith(key.toLowerCase()))) {
                mLetters.add(mAllLetters.get(i));
                mCities.add(city);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void selectCity(City city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

        @NonNull
        @Override
        public CityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_select, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CityHolder holder, int position) {
            final City city = mCities.get(position);
            // The letter heads the first city filed under it.
            boolean first = position == 0 || !mLetters.get(position).equals(mLetters.get(position - 1));
            holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
            // Headings show in upper case whatever the case of the key.
            holder.tvLetter.setText(mLetters.get(position).toUpperCase());
            holder.tvName.setText(city.getName());
            // A new listener per bind captures this row's city, so a recycled holder selects the
            // city it now shows.
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity(city);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCities.size();
        }

        class CityHolder extends RecyclerView.ViewHolder {
            TextView tvLetter;
            TextView tvName;

            CityHolder(View itemView) {
                super(itemView);
                tvLetter = itemView.findViewById(R.id.tv_city_letter);
                tvName = itemView.findViewById(R.id.tv_city_name);
            }
        }
    }
}
