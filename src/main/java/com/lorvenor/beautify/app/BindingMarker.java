/*
 * An empty class whose only content is the @BindingBuildInfo annotation.
 */
package com.lorvenor.beautify.app;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingMarker {
	
}
