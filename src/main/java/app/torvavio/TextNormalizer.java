/*
 * Implements TextFormatter by returning AppUtils.getDrrpStatus applied to each line.
 */
package app.torvavio;

import app.map.AppUtils;

import contract.TextFormatter;

public final class TextNormalizer implements TextFormatter {

    @Override
    public final String normalize(final String line) {
        return AppUtils.getDrrpStatus(line);
    }
}
