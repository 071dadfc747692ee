/* Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection (the library is not served): a Section that always shows its loaded items. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
