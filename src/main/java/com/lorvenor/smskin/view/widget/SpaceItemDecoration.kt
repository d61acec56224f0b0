package com.lorvenor.smskin.view.widget

import com.lorvenor.beautify.app.view.widget.LinearSpaceDecoration

/** The skin screens' name for the app's linear list spacing: (space, includeFirst, includeLast). */
typealias SpaceItemDecoration = LinearSpaceDecoration
