/*
 * Immutable holder of one issue string, fixed when constructed.
 */
package app.event;

public final class IssueInfo {
    private final String issue;

    public IssueInfo(String issue) {
        this.issue = issue;
    }

    public final String getIssue() {
        return this.issue;
    }
}
