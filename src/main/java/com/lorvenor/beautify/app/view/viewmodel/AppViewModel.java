/*
 * Subclasses UpgradeViewModel without adding members, so it behaves exactly like its parent.
 */
package com.lorvenor.beautify.app.view.viewmodel;

public class AppViewModel extends UpgradeViewModel {
}
