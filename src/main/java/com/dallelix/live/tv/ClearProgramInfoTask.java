/*
 * Posted by ProgramInfoCallback on an empty EPG reply; empties the owner's programme adapter and
 * detaches it from programList on the UI thread.
 */
package com.dallelix.live.tv;

class ClearProgramInfoTask implements Runnable {

    final ProgramInfoCallback parent;

    ClearProgramInfoTask(ProgramInfoCallback programInfoCallback) {
        this.parent = programInfoCallback;
    }

    @Override
    public void run() {
        parent.parent.owner.programAdapter.clear();
        parent.parent.owner.programList.setAdapter(null);
    }
}
