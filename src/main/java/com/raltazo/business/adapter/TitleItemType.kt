package com.raltazo.business.adapter

// Every title row uses the subtitle view type.
internal object TitleItemType : (Int) -> Int {
    /**
     * Matches type 11, which the header adapter gives its title row.
     */
    override fun invoke(position: Int): Int  = IndexAdapterDelegate.TYPE_TITLE_HEADER
}
