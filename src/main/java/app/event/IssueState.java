/*
 * Immutable holder of one issue string, set at construction.
 */
package app.event;

public final class IssueState {
    private final String issue;

    public IssueState(String issue) {
        this.issue = issue;
    }

    public final String getIssue() {
        return this.issue;
    }
}
