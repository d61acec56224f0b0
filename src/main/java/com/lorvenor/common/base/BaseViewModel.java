/*
 * An empty ViewModel base that adds nothing to the androidx ViewModel.
 */
package com.lorvenor.common.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
