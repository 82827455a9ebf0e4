/*
 * Plain JUnit, with no Android runtime. Each packet is built with PacketWriter and decoded by
 * PacketDecoder.decode for service 23. The decoder picks from ALL the class whose @CommandInfo
 * matches the command and fills its fields in the order they were written. body() builds
 * PacketBody values from tag/value pairs so that decoded bodies can be compared by equality. The
 * tests cover single long and int values, pairs of bodies, count-prefixed lists, a trailing list
 * that may be absent, and commands or services with no class, for which decoding returns null.
 */
package com.soltatia.doctor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.net.response.*;
import com.netease.nimlib.push.packet.codec.PacketDecoder;
import com.netease.nimlib.push.packet.codec.PacketWriter;
import com.netease.nimlib.push.packet.data.PacketBody;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Packets of service 23 decode, through the class the decoder picks by @CommandInfo, into each class's fields. */
public class PacketResponseTest {
    /**
     * The only candidates the decoder searches; a response class left out of this list decodes to
     * null.
     */
    private static final List<Class<? extends BaseResponse>> ALL = Arrays.asList(BatchDataResponse.class,
            DataListResponse.class, DualDataResponse.class, ExpireTimeResponse.class, HeaderedRecordsResponse.class,
            ItemListResponse.class, LastSyncTimeResponse.class, LastUpdateTimeResponse.class,
            MessageKeyInfoResponse.class, MessageKeySessionInfoResponse.class, MessageKeySessionResponse.class,
            PairedDataResponse.class, ProfileInfoResponse.class, RevisionConfigResponse.class,
            ServerTimeResponse.class, ServerVersionResponse.class, SingleProfileResponse.class,
            StatusCodeResponse.class, StatusInfoResponse.class, TimestampResponse.class,
            VersionedEntryListResponse.class);

    /**
     * Even positions are Integer tags and odd positions are values stored through String.valueOf.
     * For example, body(1, "甲", 2, 42) gives tag 1 = "甲" and tag 2 = "42". An odd count fails when
     * reading the missing value.
     */
    private static PacketBody body(Object... tagValues) {
        PacketBody body = new PacketBody();
        for (int i = 0; i < tagValues.length; i += 2) body.put((Integer) tagValues[i], String.valueOf(tagValues[i + 1]));
        return body;
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseResponse> T decode(int command, PacketWriter packet) throws Exception {
        return (T) PacketDecoder.decode(23, command, packet.toByteArray(), ALL);
    }

    @Test
    public void countsAndTimesDecodeIntoTheirClass() throws Exception {
        // Each command gets t plus a different offset, so a value that lands in the wrong class or
        // field fails the comparison.
        long t = 1_700_000_123_456L;
        assertEquals(t, ((ServerTimeResponse) decode(3, new PacketWriter().writeLong(t))).getServerTime());
        assertEquals(t + 1, ((ExpireTimeResponse) decode(4, new PacketWriter().writeLong(t + 1))).getExpireTime());
        assertEquals(t + 2, ((LastSyncTimeResponse) decode(13, new PacketWriter().writeLong(t + 2))).getLastSyncTime());
        assertEquals(t + 3, ((TimestampResponse) decode(15, new PacketWriter().writeLong(t + 3))).getTimestamp());
        assertEquals(t + 4, ((ServerVersionResponse) decode(16, new PacketWriter().writeLong(t + 4))).getServerVersion());
        assertEquals(t + 5, ((LastUpdateTimeResponse) decode(17, new PacketWriter().writeLong(t + 5))).getLastUpdateTime());
        assertEquals(-7, ((StatusCodeResponse) decode(9, new PacketWriter().writeInt(-7))).getStatus());
        // no class for another command or service
        assertNull(decode(99, new PacketWriter().writeLong(t)));
        // Command 3 matches ServerTimeResponse only under service 23, so service 24 gives null.
        assertNull(PacketDecoder.decode(24, 3, new PacketWriter().writeLong(t).toByteArray(), ALL));
    }

    @Test
    public void bodiesAndProfilesDecodeUnderEachOfTheirCommands() throws Exception {
        PacketBody a = body(1, "甲", 2, 42), b = body(3, "x");
        // The writer is reused: each decode calls toByteArray again and gets a then b.
        PacketWriter two = new PacketWriter().writeBody(a).writeBody(b);
        List<PacketBody> ab = Arrays.asList(a, b);
        // Each of these classes answers two commands, and both decode the same two bodies in
        // order.
        for (int c : new int[] {5, 103}) {
            DualDataResponse r = decode(c, two);
            assertEquals(ab, Arrays.asList(r.getPrimaryData(), r.getSecondaryData()));
        }
        for (int c : new int[] {6, 104}) {
            PairedDataResponse r = decode(c, two);
            assertEquals(ab, Arrays.asList(r.getLeftData(), r.getRightData()));
        }
        for (int c : new int[] {18, 115}) {
            MessageKeySessionInfoResponse r = decode(c, two);
            assertEquals(ab, Arrays.asList(r.getMessageKey(), r.getSessionInfo()));
        }
        for (int c : new int[] {19, 116}) {
            MessageKeySessionResponse r = decode(c, two);
            assertEquals(ab, Arrays.asList(r.getMessageKey(), r.getSessionInfo()));
        }
        for (int c : new int[] {20, 117}) {
            MessageKeyInfoResponse r = decode(c, two);
            assertEquals(ab, Arrays.asList(r.getMessageKey(), r.getSessionInfo()));
        }
        // StatusInfoResponse keeps only the first body; b is read past or ignored.
        for (int c : new int[] {12, 112, 14, 114}) {
            assertEquals(a, ((StatusInfoResponse) decode(c, two)).getStatusInfo());
        }
        assertEquals(a, ((ProfileInfoResponse) decode(8, two)).getProfileInfo());
        // Tag 2 was stored as "42", and readInt turns it back into 42.
        assertEquals(42, ((SingleProfileResponse) decode(10, two)).getProfile().readInt(2));
        // A long revision followed by a body; the two are read in that order.
        RevisionConfigResponse rev = decode(113, new PacketWriter().writeLong(9L).writeBody(a));
        assertEquals(9L, rev.getRevision());
        assertEquals(a, rev.getConfigInfo());
    }

    @Test
    public void listsDecodeEveryEntry() throws Exception {
        PacketBody a = body(1, "a"), b = body(1, "b", 2, 5);
        // The leading count of 2 tells the decoder how many bodies follow.
        assertEquals(Arrays.asList(a, b),
                ((BatchDataResponse) decode(7, new PacketWriter().writeInt(2).writeBody(a).writeBody(b))).getBatchData());
        assertEquals(Arrays.asList(b),
                ((DataListResponse) decode(2, new PacketWriter().writeInt(1).writeBody(b))).getDataList());

        // A header body, then a body whose tag 1 becomes the count and tag 2 the flags (1L << 40 =
        // 1,099,511,627,776, beyond the int range), then a count of 2 and two records.
        HeaderedRecordsResponse records = decode(1, new PacketWriter().writeBody(a).writeBody(body(1, 3, 2, 1L << 40))
                .writeInt(2).writeBody(b).writeBody(a));
        assertEquals(a, records.getHeader());
        assertEquals(3, records.getCount());
        assertEquals(1L << 40, records.getFlags());
        assertEquals(Arrays.asList(b, a), records.getRecords());

        // Sequence, has-more flag, then a counted list of items.
        ItemListResponse more = decode(21, new PacketWriter().writeLong(77).writeBoolean(true)
                .writeInt(2).writeBody(a).writeBody(b));
        assertEquals(77, more.getSequence());
        assertTrue(more.getHasMore());
        assertEquals(Arrays.asList(a, b), more.getItems());
        // With nothing after the boolean, the item list decodes as empty and not null.
        ItemListResponse last = decode(21, new PacketWriter().writeLong(78).writeBoolean(false));
        assertEquals(78, last.getSequence());
        assertFalse(last.getHasMore());
        assertTrue(last.getItems().isEmpty());

        VersionedEntryListResponse entries = decode(11, new PacketWriter().writeLong(12).writeInt(2)
                .writeBody(a).writeBody(b));
        assertEquals(12, entries.getVersion());
        assertEquals(Arrays.asList(a, b), entries.getEntries());
        VersionedEntryListResponse none = new VersionedEntryListResponse();
        // Decoding null leaves the defaults: version 0 and an empty list.
        none.decode(null);
        assertEquals(0, none.getVersion());
        assertTrue(none.getEntries().isEmpty());
    }
}
