/*
 * Observable data-binding holder for a map corrector and a label string.
 */
package app.fields.map;

import androidx.databinding.BaseObservable;

import app.fields.correction.MapCorrector;

public final class MapViewState extends BaseObservable
{
    public MapCorrector corrector;
    public String label;
}
