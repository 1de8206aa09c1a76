/*
 * Shows teachers one per page in a horizontal, snapping list, and opens on the teacher whose id
 * was passed in. requestTeachers asks TeacherListViewModel for the page held in mPage, and the
 * observer hands each successful result to showTeachers. showTeachers adds the page to the adapter
 * and advances mPage. While the wanted teacher has not turned up yet, it asks for the next page.
 * The scroll listener and that search share isLoading and hasMore, so a new request waits for the
 * last one's result and none is made after the last page.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.entity.FamousTeacher
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.databinding.FragmentTeacherDetailBinding
import com.raltazo.business.databinding.ItemTeacherPageBinding
import com.raltazo.business.model.TeacherListViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 良师益友：老师一页一位，左右翻页，打开时停在首页点中的那位
 */
class TeacherDetailFragment : BaseFragment<FragmentTeacherDetailBinding>() {

    companion object {
        private const val KEY_TEACHER_ID = "teacherId"

        /**
         * The id may be null; then no teacher is searched for and the pager stays on the first
         * loaded teacher.
         */
        fun instance(id: String?): TeacherDetailFragment {
            return TeacherDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TEACHER_ID, id)
                }
            }
        }
    }

    private val teacherModel: TeacherListViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[TeacherListViewModel::class.java]
    }

    private val teacherAdapter by lazy {
        object : BaseRecyclerAdapter<FamousTeacher, BindingViewHolder<*, FamousTeacher>>({ parent, _ -> TeacherPageVH(parent) }) {}
    }

    /**
     * The teacher still to scroll to; cleared once shown.
     */
    private var teacherId: String? = null
    /**
     * The next page to request. After each result it becomes that page's number plus one, so
     * loading page 2 sets it to 3.
     */
    private var mPage = 1
    /**
     * Becomes false once a page reports lastPage or comes back empty, and from then on
     * requestTeachers does nothing.
     */
    private var hasMore = true
    /**
     * Set before each request and cleared on success or failure, so scroll events arriving
     * mid-request do not start a second one.
     */
    private var isLoading = false

    override fun initParams(params: Bundle) {
        teacherId = params.getString(KEY_TEACHER_ID)
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener { popBackStack() }
        binding.tbTopbar.setTitle("良师益友")
        with(binding.rvTeacherContainer) {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = teacherAdapter
            PagerSnapHelper().attachToRecyclerView(this)
            // Reaching the last loaded teacher asks for the next page.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollHorizontally(1) is false only at the right end. onScrolled can fire
                    // many times there, and the isLoading guard in requestTeachers drops the
                    // repeats.
                    if (!recyclerView.canScrollHorizontally(1)) requestTeachers()
                }
            })
        }
        teacherModel.getTeacherData().observe(this, Observer {
            when (it?.status) {
                Status.SUCCESS -> showTeachers(it.data)
                // A failure only clears the flag, so the next scroll to the end asks for the same
                // mPage again.
                Status.FAILED -> isLoading = false
                else -> {
                }
            }
        })
        requestTeachers()
    }

    private fun requestTeachers() {
        if (isLoading || !hasMore) return
        isLoading = true
        teacherModel.getFamousTeachers(mPage)
    }

    private fun showTeachers(data: ListResult<FamousTeacher>?) {
        isLoading = false
        val list = data?.list ?: return
        // A missing pageNumber counts as page 1, so the adapter's data is replaced instead of
        // appended.
        if ((data.pageNumber ?: 1) == 1) teacherAdapter.update(list) else teacherAdapter.add(list)
        // Example: page 3 with 10 teachers that is not the last page gives hasMore true and mPage
        // 4.
        hasMore = !data.lastPage && list.isNotEmpty()
        mPage = (data.pageNumber ?: mPage) + 1
        // The tapped teacher may sit on a later page: pages are loaded until it turns up.
        teacherId?.let { id ->
            val index = teacherAdapter.getData().indexOfFirst { it.id == id }
            if (index >= 0) {
                teacherId = null
                binding.rvTeacherContainer.scrollToPosition(index)
            } else {
                // If the id never turns up, pages load until hasMore is false; then
                // requestTeachers returns and teacherId stays set.
                requestTeachers()
            }
        }
    }

    inner class TeacherPageVH(parent: ViewGroup) :
        BindingViewHolder<ItemTeacherPageBinding, FamousTeacher>(parent, ItemTeacherPageBinding::inflate) {

        /**
         * A null appellation falls back to title, and a null resumeIntroduction falls back to
         * brief.
         */
        override fun onUpdate(position: Int, item: FamousTeacher): ItemTeacherPageBinding.() -> Unit = {
            item.avatar?.let { ivTeacherPhoto.loadImage(this@TeacherDetailFragment, it) }
            tvTeacherName.text = item.name
            tvTeacherTitle.text = item.appellation ?: item.title
            tvTeacherDesc.text = item.resumeIntroduction ?: item.brief
        }
    }
}
