/*
 * Helpers for animating a change from one text to another. diff pairs each character of the old
 * text with an equal, still unpaired character of the new text. needMove and stayHere then look
 * those pairs up by old or new index. getOffset blends two x positions, each built from a start x
 * plus summed character widths, by an animation fraction.
 */
package com.frame.library.widget.fonts.scale.base;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CharacterUtils
{
    public static List<CharacterDiffResult> diff(CharSequence fromText,
            CharSequence toText)
    {
        List<CharacterDiffResult> result = new ArrayList<CharacterDiffResult>();
        // Indexes in toText that are already paired, so each new position is claimed at most once
        // even when a character repeats.
        Set<Integer> moved = new HashSet<Integer>();

        for (int i = 0; i < fromText.length(); i++)
        {
            char c = fromText.charAt(i);
            for (int j = 0; j < toText.length(); j++)
            {
                if (moved.contains(j))
                {
                    continue;
                }
                // The first unclaimed match wins. Example: 'abca' to 'aac' gives a→0, c→2, and the
                // last a→1 because index 0 is taken; 'b' has no pair and adds no entry.
                if (c == toText.charAt(j))
                {
                    moved.add(j);
                    CharacterDiffResult r = new CharacterDiffResult();
                    r.c = c;
                    r.fromIndex = i;
                    r.moveIndex = j;
                    result.add(r);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the new index paired with old index index, or -1 when that character has no pair in
     * the new text.
     */
    public static int needMove(int index, List<CharacterDiffResult> result)
    {
        for (CharacterDiffResult r : result)
        {
            if (r.fromIndex == index)
            {
                return r.moveIndex;
            }
        }
        return -1;
    }

    /**
     * 返回index处的字符，在result中是否包含目标movedIndex
     * 
     * @param index
     * @param result
     * @return
     */
    public static boolean stayHere(int index, List<CharacterDiffResult> result)
    {
        for (CharacterDiffResult r : result)
        {
            if (r.moveIndex == index)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 当一个字符从 charIndexInFrom 移动到 charIndexInTo 的时候，算出来当前它的偏移量是多少。
     * 
     * @param charIndexInFrom
     * @param charIndexInTo
     * @param percent
     * @param fromX
     * @param toX
     * @param offFrom
     * @param offTo
     * @return
     */
    public static float getOffset(int charIndexInFrom, int charIndexInTo,
            float percent, float fromX, float toX, List<Float> offFrom,
            List<Float> offTo)
    {
        float fromOffset = fromX;
        for (int i = 0; i < charIndexInTo; i++)
        {
            fromOffset += offFrom.get(i);
        }
        float toOffset = toX;
        for (int i = 0; i < charIndexInFrom; i++)
        {
            toOffset += offTo.get(i);
        }
        float delta = fromOffset - toOffset;

        // fromOffset sums the first charIndexInTo entries of offFrom onto fromX, and toOffset sums
        // the first charIndexInFrom entries of offTo onto toX. percent 0 gives toOffset and 1
        // gives fromOffset. Example: fromX 10, offFrom [5,5], charIndexInTo 2 gives 20; toX 20,
        // offTo [4], charIndexInFrom 1 gives 24; at 0.5 the result is 24 + (-4)(0.5) = 22.
        return toOffset + delta * percent;
    }
}
