/*
 * Shows and edits the unitary and wholesale prices held in a map keyed by numeric strings. A
 * position becomes a key and a Price by indexing arrays of the map's keys and values, and each key
 * is matched to the MoneyEntity with the same integer id. Rows with no match get view type 0 and a
 * zero-size layout, so they take no space. In enabled mode the two fields show plain numbers and
 * every edit is parsed back into the Price object inside the map, so getPrices returns the edited
 * values. When disabled, the fields show a currency sign and cannot be edited.
 */
package com.project.posandroid.app.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.project.posandroid.R;
import com.project.posandroid.data.entity.MoneyEntity;
import com.project.posandroid.data.storage.PreferencesHelper;
import com.project.posandroid.domain.model.Price;
import com.project.posandroid.domain.model.User;
import com.project.posandroid.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.PriceListViewHolder> {

    /**
     * This is the caller's map itself, not a copy, so edits made in the rows land in it.
     */
    private HashMap<String, Price> prices = new HashMap<>();
    /**
     * Empty until setMoneyList is called, so until then every row is type 0 and hidden.
     */
    private ArrayList<MoneyEntity> moneyList = new ArrayList<>();
    /**
     * False by default, which means display-only rows with currency signs.
     */
    private boolean isEnable;
    private Context context;
    private User user;

    public PriceListAdapter(Context context, HashMap<String, Price> prices) {
        this.prices = prices;
        this.context = context;
        user = new PreferencesHelper().getUserSession(context);
    }

    @Override
    public PriceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_price_list, parent, false);
        if (viewType == 0) {
            // A 0 by 0 size hides a row whose key has no matching money entry.
            view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        } else {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new PriceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PriceListViewHolder holder, int position) {
        if (holder != null) {
            // Both arrays come from the same unchanged HashMap, so they share its iteration order
            // and the same index gives a key and its own value. Each bind copies the whole map
            // into these arrays.
            final Price price = (Price) prices.values().toArray()[position];
            String priceKey = (String) prices.keySet().toArray()[position];
            // Writes the map key into the Price, so the object carries its own key.
            price.setId(priceKey);
            holder.itemView.setTag(price);
            MoneyEntity moneyEntityAux = null;
            for (MoneyEntity moneyEntity :
                    moneyList) {
                // The key must parse as an int or NumberFormatException is thrown; the first entry
                // with that id wins.
                if (moneyEntity.getId() == Integer.parseInt(priceKey)) {
                    moneyEntityAux = moneyEntity;
                    break;
                }
            }
            if (moneyEntityAux != null) {
                // S/ is the default: a null currency keeps it, and only a non-null code other than
                // PEN switches to $.
                String moneySymbol = "S/";
                if (moneyEntityAux.getCurrency() != null && !moneyEntityAux.getCurrency().equalsIgnoreCase("PEN")) {
                    moneySymbol = "$";
                }

                // The old watchers come off before the new setText calls, so writing this row's
                // text cannot change the Price the holder showed before. The new watchers are
                // added only afterwards for the same reason.
                if (holder.unitaryWatcher != null) holder.etePriceUnitary.removeTextChangedListener(holder.unitaryWatcher);
                if (holder.wholeWatcher != null) holder.etePriceWhole.removeTextChangedListener(holder.wholeWatcher);
                holder.tviPriceListName.setEnabled(isEnable);
                holder.etePriceUnitary.setEnabled(isEnable);
                holder.etePriceWhole.setEnabled(isEnable);
                holder.tviPriceListName.setText(moneyEntityAux.getName());
                // Editable fields get plain numbers, so the watchers can parse them back without
                // stripping a sign.
                if (isEnable) {
                    holder.etePriceUnitary.setText(StringUtils.formatDecimal(price.getPrice()));
                    holder.etePriceWhole.setText(StringUtils.formatDecimal(price.getWholeSalePrice()));
                } else {
                    holder.etePriceUnitary.setText(StringUtils.formatDecimalWithSign(price.getPrice(), moneySymbol));
                    holder.etePriceWhole.setText(StringUtils.formatDecimalWithSign(price.getWholeSalePrice(), moneySymbol));
                }

                // The watcher is kept on the holder so that the next bind of this holder can
                // detach it.
                holder.etePriceUnitary.addTextChangedListener(holder.unitaryWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only the price the row shows now is changed.
                        if (holder.itemView.getTag() != price) return;
                        if (s.length() > 0) {
                            // A lone dot is cleared; that setText fires this watcher again with
                            // empty text, which sets the price to 0.
                            if (s.length() == 1 && s.toString().equals(".")) {
                                holder.etePriceUnitary.setText("");
                            } else {
                                // Text containing $ anywhere loses its first two characters, and
                                // text containing S/ loses its first four, before parsing; for
                                // example "$ 5" becomes "5". Anything still not a number, such as
                                // "1.2.3", throws NumberFormatException.
                                if (s.toString().contains("$")) {
                                    price.setPrice(Float.parseFloat(s.toString().substring(2)));
                                } else if (s.toString().contains("S/")) {
                                    price.setPrice(Float.parseFloat(s.toString().substring(4)));
                                } else
                                    price.setPrice(Float.parseFloat(s.toString()));
                            }
                        } else {
                            price.setPrice(0);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                holder.etePriceWhole.addTextChangedListener(holder.wholeWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same guard as the unitary watcher: edits apply only to the Price this
                        // row shows now.
                        if (holder.itemView.getTag() != price) return;
                        if (s.length() > 0) {
                            if (s.length() == 1 && s.toString().equals(".")) {
                                holder.etePriceWhole.setText("");
                            } else {
                                if (s.toString().contains("$")) {
                                    price.setWholeSalePrice(Float.parseFloat(s.toString().substring(2)));
                                } else if (s.toString().contains("S/")) {
                                    price.setWholeSalePrice(Float.parseFloat(s.toString().substring(4)));
                                } else
                                    price.setWholeSalePrice(Float.parseFloat(s.toString()));
                            }
                        } else {
                            // An emptied field means a wholesale price of 0.
                            price.setWholeSalePrice(0);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * Does not notify; rows change mode only when they are bound again.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setMoneyList(ArrayList<MoneyEntity> moneyList) {
        this.moneyList = moneyList;
    }

    public HashMap<String, Price> getPrices() {
        return prices;
    }

    /**
     * Replaces the map without notifying, so the caller has to refresh the list.
     */
    public void setPrices(HashMap<String, Price> prices) {
        this.prices = prices;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with keys "1" and "3" and money ids 1 and 2, key "1" gets type 1 and key "3"
        // gets type 0, which onCreateViewHolder collapses.
        String priceKey = (String) prices.keySet().toArray()[position];
        for (MoneyEntity moneyEntity :
                moneyList) {
            if (moneyEntity.getId() == Integer.parseInt(priceKey)) {
                return 1;
            }
        }
        return 0;
    }

    public class PriceListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tviPriceListName)
        TextView tviPriceListName;
        @BindView(R.id.etePriceUnitary)
        EditText etePriceUnitary;
        @BindView(R.id.etePriceWhole)
        EditText etePriceWhole;
        TextWatcher unitaryWatcher;
        TextWatcher wholeWatcher;

        public PriceListViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
