/*
 * Study-notes screen with a top bar and a vertical RecyclerView. initDataObserver sets up the bar
 * first. It then fills a lazily created adapter with four integer items whose rows each bind the
 * shared NotesItemClickListener.
 */
package com.raltazo.business.ui.study

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentStudyNotesBinding
import com.raltazo.business.databinding.ItemStudyNotesBinding

class StudyNotesFragment : BaseFragment<FragmentStudyNotesBinding>() {
    private val notesAdapter by lazy {
        // The view-holder factory ignores its second argument, so every row uses NotesItemVH.
        object : BaseRecyclerAdapter<Int, BindingViewHolder<*, Int>>({ parent,_ -> NotesItemVH(parent) }) {}
    }

    override fun initDataObserver() {
        initTopbar()
        initRecyclerList()
    }

    private fun initTopbar() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle(R.string.study_notes)
    }

    private fun initRecyclerList() {
        val manager = LinearLayoutManager(mContext)

        // Items are added before the adapter is attached; the integers only set the row count,
        // since NotesItemVH never reads them.
        val list = mutableListOf(1,2,3,4)
        notesAdapter.add(list)
        binding.rvNotes.layoutManager = manager
        binding.rvNotes.adapter = notesAdapter
    }

    override fun initParams(bundle: Bundle) {
    }

    inner class NotesItemVH(parent : ViewGroup) :
        BindingViewHolder<ItemStudyNotesBinding, Int>(parent, ItemStudyNotesBinding::inflate) {
        /**
         * Returns a block run against the row binding, which only registers the shared listener on
         * the row root.
         */
        override fun onUpdate(
            position: Int,
            item: Int
        ): (ItemStudyNotesBinding).() -> Unit = {
            root.setOnClickListener(NotesItemClickListener)
        }
    }

    companion object {
        fun instance(): StudyNotesFragment {
            return StudyNotesFragment()
        }
    }
}
