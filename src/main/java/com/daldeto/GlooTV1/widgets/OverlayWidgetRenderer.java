package com.daldeto.GlooTV1.widgets;

import android.content.Context;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

/**
 * Renderer interface for overlay widget types.
 * Each renderer knows how to bind slide models to views and construct slide models
 * from its specific JSON config shape.
 */
public interface OverlayWidgetRenderer {

    /**
     * The view layout resource ID for a given slide.
     */
    int layoutForSlide(SlideModel slide);

    /**
     * Bind the slide data to the view.
     */
    void bindSlide(View view, SlideModel slide, Context context);

    /**
     * Construct slide models from this widget type's content JSON.
     * The content JSON shape varies by widget type.
     */
    List<SlideModel> buildSlides(JSONObject content);
}
