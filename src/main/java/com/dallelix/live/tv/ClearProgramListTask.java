/*
 * Posted by ProgramInfoCallback when a reply parses to no programmes; empties and detaches the
 * owner's programme list on the UI thread.
 */
package com.dallelix.live.tv;

class ClearProgramListTask implements Runnable {

    final ProgramInfoCallback parent;

    ClearProgramListTask(ProgramInfoCallback infoCallback) {
        this.parent = infoCallback;
    }

    @Override
    public void run() {
        parent.parent.owner.programAdapter.clear();
        parent.parent.owner.programList.setAdapter(null);
    }
}
