/*
 * Feeds a ViewPager2 slider from a fixed array: getItemCount gives one page per element,
 * onCreateViewHolder inflates sos_slide_item and keeps its image and text views in a
 * SlideViewHolder, and onBindViewHolder fills those views from the element at the bound position.
 */
package com.samsung.android.waterplugin.sos.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.wear_companion.Ks
import com.samsung.android.heartplugin.R

/**
 * Pages of an SOS screen's image slider (a ViewPager2): each page shows its slide's picture with
 * the text under it.
 */
class SlidePagerAdapter(private val slides: Array<Ks>) :
    RecyclerView.Adapter<SlidePagerAdapter.SlideViewHolder>() {

    class SlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.sos_detect_fall_slider_image)
        val text: TextView = itemView.findViewById(R.id.sos_detect_fall_slider_description_text_1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sos_slide_item, parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val slide = slides[position]
        // The image view takes the slide's a as an image resource and the text view takes its b;
        // both are set on every bind, so a recycled holder never keeps an earlier slide.
        holder.image.setImageResource(slide.a)
        holder.text.text = slide.b
    }

    override fun getItemCount(): Int = slides.size
}
