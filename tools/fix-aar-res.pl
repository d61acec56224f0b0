#!/usr/bin/perl
# Rewrites the XML of one AAR's res/ (written for aapt2) in place so that Debian's aapt (v1) accepts it.
# usage: fix-aar-res.pl res/**/*.xml
use strict; use warnings;
my (%macro, %src);
for my $f (@ARGV) { open my $h, '<', $f or die "$f: $!"; local $/; $src{$f} = <$h>;
  $macro{$1} = $2 while $src{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
for my $f (@ARGV) {
  my $s = $src{$f};
  $s =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>[ \t]*\n?//g;                       # no <macro>: inline them
  for (1..5) { last unless $s =~ s/\@macro\/(\w+)/defined $macro{$1} ? $macro{$1} : die "$f: macro $1"/ge }
  $s =~ s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;                     # no <id/>
  $s =~ s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;  # % only in <item type=dimen>
  $s =~ s/<attr((?:\s+\w+="[^"]*")*?)\s+format="[^"]*"((?:\s+\w+="[^"]*")*?\s+name="android:)/<attr$1$2/g; # format= on an
  $s =~ s/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/$1/g;                        # android: attr = redefinition
  $s =~ s/"\@id\//"\@+id\//g if $f !~ m{/values[^/]*/[^/]+$};                           # no forward @id/ refs
  next if $s eq $src{$f};
  open my $h, '>', $f or die; print $h $s; close $h;
}
