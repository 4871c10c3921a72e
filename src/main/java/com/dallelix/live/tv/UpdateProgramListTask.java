/*
 * Runs after ProgramInfoCallback has parsed a non-empty reply, and owner.filterPrograms decides
 * which programmes remain. A non-empty result is shown through a newly built DateProgramAdapter
 * rather than the old one. A null or empty result clears the current adapter and detaches it.
 */
package com.dallelix.live.tv;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.ProgramInfo;
import com.dallelix.live.tv.widget.DateProgramAdapter;

import java.util.List;

/**
 * Puts parsed programmes into the guide list on the UI thread, scrolled to selectedProgramPos.
 */
class UpdateProgramListTask implements Runnable {

    final ProgramInfoCallback parent;
    private final List programs;

    UpdateProgramListTask(ProgramInfoCallback programInfoCallback, List list) {
        this.parent = programInfoCallback;
        this.programs = list;
    }

    @Override
    public void run() {
        // The raw list is untyped; filterPrograms returns the typed list, which may come back
        // empty even though the input had entries.
        List<ProgramInfo> programInfos = parent.parent.owner.filterPrograms(
                programs);
        if (programInfos != null && programInfos.size() > 0) {
            parent.parent.owner.programAdapter = new DateProgramAdapter(parent.parent.owner.context);
            parent.parent.owner.programList.setAdapter(parent.parent.owner.programAdapter);
            parent.parent.owner.programList.setSelector(R.drawable.list_selector_null);
            parent.parent.owner.programAdapter.setList(
                    programInfos);
            parent.parent.owner.programList.setSelection(parent.parent.owner.selectedProgramPos);
            programInfos.clear();
        } else {
            parent.parent.owner.programAdapter.clear();
            parent.parent.owner.programList.setAdapter(null);
        }
    }
}
