/*
 * Abstract RecyclerView holder base that adds nothing beyond passing its item view to ViewHolder.
 */
package com.quasaza.chacha.app.widget.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ShaderViewHolder extends RecyclerView.ViewHolder {
    public ShaderViewHolder(View itemView) {
        super(itemView);
    }
}
