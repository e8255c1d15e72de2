/*
 * Holds one tab's range label and whether that tab is highlighted. equals and hashCode cover both
 * fields, so flipping selected changes the hash code; toString reports selected under the name
 * isSelect.
 */
package app.episode

class EpisodeGroup(var selected: Boolean = false, val content: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeGroup) return false

        if (selected != other.selected) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "EllaTiaEpisodeGroupBean(isSelect=$selected, content=$content)"
    }
}
