package com.lorvenor.beautify.app.view.viewmodel;

final public class AppViewModel extends UpgradeViewModel {
}
