/*
 * Lists saved documents and lets the user open or delete them. onCreate connects the RecyclerView
 * to a FileAdapter. Each onResume asks DocDao for documents owned by Dwg.tempDir() and posts the
 * result to uiHandler, where updateList hands it to the adapter. The list is therefore reloaded
 * every time the screen comes back to the front. Opening and deleting go through Dwg.
 */
package com.dorrirel.dwg.ac;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrirel.dwg.ad.ADType;
import com.dorrirel.dwg.adapter.FileAdapter;
import com.dorrirel.dwg.bean.Doc;
import com.dorrirel.dwg.databinding.AcManageBinding;
import com.dorrirel.dwg.db.DBListener;
import com.dorrirel.dwg.db.DocDao;
import com.dorrirel.dwg.utils.Dwg;

import java.util.List;

/**
 * 文件管理
 */
public class ManageActivity extends BaseActivity {

    public AcManageBinding binding;
    public FileAdapter adapter;
    public DocDao docDao;

    @Override
    public ADType getAdType() {
        return ADType.FILE_XP;
    }

    private void onBackClick(View v) {
        this.finish();
    }

    public void onDocItemDelete(Doc doc) {
        // Only Dwg.delete is called; the list on screen is reloaded from DocDao only in onResume.
        Dwg.delete(doc);
    }

    public void onDocItemOpen(Doc doc) {
        // doc.name is passed to Dwg.openDwg as the file to open.
        Dwg.openDwg(this, doc.name);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AcManageBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        binding.back.setOnClickListener(v -> ManageActivity.this.onBackClick(v));

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(this);
        binding.list.setAdapter(adapter);
        docDao = new DocDao();
    }

    @Override
    public void onResume() {
        super.onResume();
        // DBListener's success flag and msg are ignored; whatever object comes back goes to
        // updateList.
        this.docDao.queryByOwner(Dwg.tempDir(), new DBListener() {
            @Override
            public void onResult(boolean success, String msg, Object object) {
                // Posting to uiHandler keeps the adapter update on the thread uiHandler serves,
                // whatever thread the listener is called on.
                ManageActivity.this.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateList(object);
                    }
                });
            }
        });
    }

    public void updateList(Object o) {
        // A null or non-List result leaves the adapter showing its previous docs. The cast to
        // List<Doc> is unchecked, so the element type is assumed, not verified.
        if (o == null) return;
        if (o instanceof List) {
            List<Doc> list = (List<Doc>) o;
            this.adapter.setDocs(list);
        }
    }
}
