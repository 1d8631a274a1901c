/*
 * RecyclerView adapter that shows purchasable products as selectable cards, with at most one card
 * highlighted through taps. Each product's own checked flag drives how its row is drawn. A tap
 * clears the flag on every product, sets it on the tapped one, records that product as selected
 * and redraws all rows. The feature line on each card is built from the product's features, one
 * line per feature. setSelected only stores a reference and does not change any checked flag, so
 * the highlight follows the flags alone.
 */
package com.ly.tool.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hbgdcx.xly.R;
import com.ly.tool.net.common.vo.ProductFeatureVO;
import com.ly.tool.net.common.vo.ProductVO;
import com.ly.tool.util.ListChain;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ProductCallback callback;
    /**
     * Held by reference: checked flags are written onto these same objects, so selection state
     * lives in the product instances shared with the caller.
     */
    private List<ProductVO> products;
    /**
     * Set by a tap or by setSelected; getSelected returns whichever of these happened last.
     */
    private ProductVO selected;

    public ProductAdapter(Context context, ProductCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Does nothing on a null list; running this before marking the tapped product keeps tap
     * selection to a single checked row.
     */
    private void clearChecked() {
        if (null != products) {
            for (ProductVO product : products) {
                product.setChecked(false);
            }
        }
    }

    /**
     * Passes each feature through describeFeature and joins the results with "\n", so a product
     * with two features gives a two-line text.
     */
    private String buildFeatureText(ProductVO product) {
        return ListChain.of(product.getProductFeatures()).map(ProductAdapter::describeFeature).join("\n");
    }

    /**
     * Both limits can apply, and their parts are appended with no separator: an amount description
     * "10" and an expiry length 30 whose unit description is "天" give "10次30天". With neither limit
     * the text is "永久会员".
     */
    private static String describeFeature(ProductFeatureVO feature) {
        StringBuilder value = new StringBuilder();

        if (feature.isLimitAmount()) {
            value.append(feature.getAmountDesc() + "次");
        }
        if (feature.isLimitExpireTime()) {
            value.append(feature.getExpireLength() + (feature.getExpireUnit().getDesc()));
        }
        if (!feature.isLimitAmount() && !feature.isLimitExpireTime()) {
            value.append("永久会员");
        }
        return value.toString();
    }

    public ProductVO getSelected() {
        return selected;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setProducts is
        // called.
        return products == null ? 0 : products.size();
    }

    public ProductAdapter setSelected(ProductVO selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Redraws every row but leaves selected as it was, even if that product is not in the new
     * list.
     */
    public ProductAdapter setProducts(List<ProductVO> products) {
        this.products = products;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        ProductVO vo = products.get(position);
        // The checked flag alone picks the background, the dark or white colour of all four texts,
        // and the check icon.
        holder.itemRoot.setBackgroundResource(vo.getChecked() ? R.drawable.item_pay_selected : R.drawable.item_pay_default);
        holder.moneyText.setTextColor(vo.getChecked() ? Color.parseColor("#483507") : Color.parseColor("#FFFFFF"));
        holder.unitText.setTextColor(vo.getChecked() ? Color.parseColor("#483507") : Color.parseColor("#FFFFFF"));
        holder.timeText.setTextColor(vo.getChecked() ? Color.parseColor("#483507") : Color.parseColor("#FFFFFF"));
        holder.tipText.setTextColor(vo.getChecked() ? Color.parseColor("#483507") : Color.parseColor("#FFFFFF"));
        holder.checkIcon.setImageResource(vo.getChecked() ? R.drawable.pay_item_check : R.drawable.pay_item_uncheck);

        // The "购买" prefix sits only before the first feature line.
        String featureText = "购买" + buildFeatureText(vo);
        holder.timeText.setText(featureText);
        // The price prints without trailing zeros or exponent: 19.90 gives "19.9", and 30.00 gives
        // "30" rather than "3E+1".
        holder.moneyText.setText(vo.getPrice().stripTrailingZeros().toPlainString());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_product, viewGroup, false);
        return new ViewHolder(rootView);
    }

    /**
     * Inner (non-static) class so the click handler can reach the adapter's products, selected and
     * clearChecked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View itemRoot;
        private final TextView timeText;
        private final TextView moneyText;
        private final TextView unitText;
        private final ImageView checkIcon;
        private final TextView tipText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.itemRoot);
            timeText = itemView.findViewById(R.id.tvTime);
            moneyText = itemView.findViewById(R.id.tvMoney);
            unitText = itemView.findViewById(R.id.tvUnit);
            checkIcon = itemView.findViewById(R.id.ivCheck);
            tipText = itemView.findViewById(R.id.tvTip);

            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // Between a data change and the next layout the position is unknown; the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            clearChecked();
            selected = products.get(getAdapterPosition());
            selected.setChecked(true);
            // A full refresh is needed because the previously checked row, whose position is not
            // tracked, must also be redrawn.
            notifyDataSetChanged();
        }
    }

    public interface ProductCallback {
    }

}
