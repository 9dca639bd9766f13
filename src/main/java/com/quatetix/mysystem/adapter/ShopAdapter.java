package com.quatetix.mysystem.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quatetix.mysystem.center.InfoActivity;

/**
 * The products of a shop, on the same goods tile as HotRecommendAdapter. A tap opens the product.
 */
public class ShopAdapter extends HotRecommendAdapter {

    public ShopAdapter(final Context context) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, String id, View view, int residualQuantity) {
                Intent intent = new Intent(context, InfoActivity.class);
                intent.putExtra("productID", id);
                intent.putExtra("residualQuantity", residualQuantity);
                context.startActivity(intent);
            }
        });
    }
}
