/*
 * Appends each received entity's issue to the list given at construction, so an Observable over
 * entities fills the issue choices.
 */
package com.brarevio.lottery.fragment;

import com.brarevio.lottery.model.Entity;

import io.reactivex.functions.Consumer;

import java.util.List;

class IssueCollector implements Consumer<Entity> {
    final List issues;

    IssueCollector(SoccerBet310Fragment fragment, List list) {
        issues = list;
    }

    @Override
    public void accept(Entity entity) {
        issues.add(entity.getIssue());
    }
}
