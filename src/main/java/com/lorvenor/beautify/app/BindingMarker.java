package com.lorvenor.beautify.app;

import androidx.databinding.e_2;

/**
 * Empty class that exists only to carry this annotation.
 */
@e_2
public class BindingMarker {
	
}
